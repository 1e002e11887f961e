/*
 * Calculate handler that runs the shared view model's calculate() and only afterwards clears
 * focus.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

class VerzugszinsrechnerCalculateClick(private val focusManager: FocusManager): () -> Unit {
    override fun invoke() {
        viewModelVerzugszinsrechner.calculate()
        focusManager.clearFocus()
    }
}
