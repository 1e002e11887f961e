package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

class VerbrgeschaeftSelectedByLabel(private val isChecked: MutableState<Boolean>, private val focusManager: FocusManager): () -> Unit {
    override fun invoke() {
        // This has the same effect as VerbrgeschaeftSelectedByRadio. Verbrgeschaeft becomes true and
        // Handelsgeschaeft false, and then focus is cleared.
        isChecked.value = true
        viewModelVerzugszinsrechner.isHandelsgeschaeftState.value = false
        viewModelVerzugszinsrechner.isVerbrgeschaeftState.value = true
        focusManager.clearFocus()
    }
}
