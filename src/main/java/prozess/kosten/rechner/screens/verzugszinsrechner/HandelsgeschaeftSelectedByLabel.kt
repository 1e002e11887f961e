package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

class HandelsgeschaeftSelectedByLabel(private val isChecked: MutableState<Boolean>, private val focusManager: FocusManager): () -> Unit {
    override fun invoke() {
        // This has the same effect as HandelsgeschaeftSelectedByRadio. Handelsgeschaeft becomes true
        // and Verbrgeschaeft false, and then focus is cleared.
        isChecked.value = true
        viewModelVerzugszinsrechner.isHandelsgeschaeftState.value = true
        viewModelVerzugszinsrechner.isVerbrgeschaeftState.value = false
        focusManager.clearFocus()
    }
}
