package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

/*
Sobald eine CheckBox im Tarifauswahlbereich angeklickt wird, werden ein Wert im entsprechenden MutableState gesetzt
und gebuehrSelected() im Viewmodel aufgerufen
zusätzlich wird mit focusManager.clearFocus() der Fokus entfernt
 */

internal class StrafrechnerPvCheckBoxChange(
    private val isChecked: MutableState<Boolean>,
    private val focusManager: FocusManager
) : (Boolean) -> Unit
{
    override fun invoke(checked: Boolean) {
        // The checked state is set before gebuehrSelected is called, so any read of it there
        // already has the new value.
        isChecked.value = checked
        viewModelStrafrechner.gebuehrSelected()
        // Focus is cleared only after the view model has been notified.
        focusManager.clearFocus()
    }
}
