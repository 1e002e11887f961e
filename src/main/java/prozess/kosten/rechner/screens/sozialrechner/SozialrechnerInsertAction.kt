/*
 * A callable action with no arguments that asks the shared Sozialrechner view model to insert and
 * then clears focus through the FocusManager it was given.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

class SozialrechnerInsertAction(
    private val focusManager: FocusManager,
) : () -> Unit {

    override operator fun invoke() {
        viewModelSozialrechner.insert()
        focusManager.clearFocus()
    }
}
