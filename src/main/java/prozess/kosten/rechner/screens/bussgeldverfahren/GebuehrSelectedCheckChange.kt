package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/*Diese Klasse ist für den OnCheckedChange-Event des Composables vorgesehen.
*  Sie setzt den Wert der Variablen isChecked, die den Wert der Checkbox
*  darstellt, ruft die Methode gebuehrSelected() des viewModels auf
*  und löscht den Focus der Eingabe.*/
class GebuehrSelectedCheckChange(private val isChecked: MutableState<Boolean>,
                                 private val focusManager: FocusManager
):
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The checkbox value is stored before gebuehrSelected() runs; the same handler serves
        // checking and unchecking because checked is passed through as received.
        isChecked.value = checked
        viewModelBussgeldverfahren.gebuehrSelected()
        focusManager.clearFocus()
    }
}
