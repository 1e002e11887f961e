/*
 * Click handler for the RVG 2013 label that runs the same steps as StrafrechnerRvg2013RadioButton.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal class StrafrechnerRvg2013RadioLabel(
    private val isChecked: MutableState<Boolean>,
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        isChecked.value = true
        // Both flags are set before gebuehrSelected runs, so only the 2013 one is true at that
        // point.
        viewModelStrafrechner.isRVG2021State.value = false
        viewModelStrafrechner.isRVG2013State.value = true
        viewModelStrafrechner.gebuehrSelected()
        focusManager.clearFocus()
    }

}
