/*
 * Click handler for the delete button: it calls the view model's deleteAll, then clears keyboard
 * focus so no field keeps it.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

class DeleteAllAction(

    private val focusManager: FocusManager

) : () -> Unit {

    override fun invoke() {

        viewModelSozialrechner.deleteAll()

        focusManager.clearFocus()

    }

}
