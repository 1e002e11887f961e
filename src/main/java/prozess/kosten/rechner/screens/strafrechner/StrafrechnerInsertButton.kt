/*
 * Click handler that calls insert on the shared viewModelStrafrechner and then clears focus, so
 * the focused field loses it.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal class StrafrechnerInsertButton(
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        viewModelStrafrechner.insert()
        focusManager.clearFocus()
    }

}
