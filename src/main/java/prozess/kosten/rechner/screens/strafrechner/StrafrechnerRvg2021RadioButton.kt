/*
 * Click handler for the RVG 2021 radio button: it marks the option checked, switches the view
 * model's version flags to 2021, recalculates via gebuehrSelected() and clears input focus.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal class StrafrechnerRvg2021RadioButton(
    private val isChecked: MutableState<Boolean>,
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        // isChecked is only ever set to true here, never back to false.
        isChecked.value = true
        // Sets 2021 before clearing 2013; gebuehrSelected() runs only after both flags are
        // written.
        viewModelStrafrechner.isRVG2021State.value = true
        viewModelStrafrechner.isRVG2013State.value = false
        viewModelStrafrechner.gebuehrSelected()
        focusManager.clearFocus()
    }

}
