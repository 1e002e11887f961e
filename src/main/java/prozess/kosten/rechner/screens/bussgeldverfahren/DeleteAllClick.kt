package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/*Diese Klasse ist für den OnClick-Event des Composables vorgesehen.
* Sie löscht den Focus der Eingabe und ruft die Methode deleteAll() des viewModels auf*/
class DeleteAllClick(private val focusManager: FocusManager):

    () -> Unit {

    override fun invoke() {
        // The call is unconditional: no confirmation or emptiness check runs here before
        // deleteAll().
        viewModelBussgeldverfahren.deleteAll()
        focusManager.clearFocus()
    }
}
