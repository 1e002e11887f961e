package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/*Diese Klasse ist für den OnClick-Event des Composables vorgesehen.
* Sie löscht den Focus der Eingabe und ruft die Methode insert()
* des viewModels auf*/
class InsertClick(private val focusManager: FocusManager):

    () -> Unit {
    override fun invoke() {
        // insert() takes no arguments, so what it stores comes from viewModel state; focus is
        // cleared only afterwards.
        viewModelBussgeldverfahren.insert()
        focusManager.clearFocus()
    }
}
