/*
 * Checkbox change handler that stores the new value in the caller's state, notifies
 * viewModelStrafrechner through gebuehrSelected, and then clears keyboard focus.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal class StrafrechnerHaftCheckBoxChange(
    private val isChecked: MutableState<Boolean>,
    private val focusManager: FocusManager
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        isChecked.value = checked
        viewModelStrafrechner.gebuehrSelected()
        focusManager.clearFocus()
    }

}
