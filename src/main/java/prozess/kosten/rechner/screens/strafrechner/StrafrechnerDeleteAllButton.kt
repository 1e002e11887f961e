/*
 * Click handler that deletes all entries through the shared viewModelStrafrechner and then clears
 * keyboard focus.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal class StrafrechnerDeleteAllButton(
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        viewModelStrafrechner.deleteAll()
        focusManager.clearFocus()
    }

}
