/*
 * Radio click handler that checks the button, makes Handelsgeschaeft the only selected flag in the
 * shared view model, then clears focus.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

class HandelsgeschaeftSelectedByRadio(private val isChecked: MutableState<Boolean>, private val focusManager: FocusManager): () -> Unit {
    override fun invoke() {
        isChecked.value = true
        // Both flags are written so that only Handelsgeschaeft stays true after this click.
        viewModelVerzugszinsrechner.isHandelsgeschaeftState.value = true
        viewModelVerzugszinsrechner.isVerbrgeschaeftState.value = false
        focusManager.clearFocus()
    }
}
