/*
 * Clear handler that resets the shared view model through clear() and then drops focus from
 * whatever holds it.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

class VerzugszinsrechnerClearClick(private val focusManager: FocusManager): () -> Unit {
    override fun invoke() {
        viewModelVerzugszinsrechner.clear()
        focusManager.clearFocus()
    }
}
