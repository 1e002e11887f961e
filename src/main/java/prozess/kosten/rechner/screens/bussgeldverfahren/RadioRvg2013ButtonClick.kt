package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/*Diese Klasse ist für den OnClick-Event des Composables vorgesehen.
* Sie ändert den Wert der Variablen isChecked, die den Status des Radiobuttons darstellt, ruft
* die Methode gebuehrSelected() des ViewModels auf
* und entfernt den Focus von der Eingabe.*/
class RadioRvg2013ButtonClick(private val isChecked: MutableState<Boolean>,
                        private val focusManager: FocusManager):
    () -> Unit {
    override fun invoke() {
        // isChecked is only ever set to true here, never reset.
        isChecked.value = true
        // Both version flags are written before gebuehrSelected() runs, leaving 2013 true and 2021
        // false; repeated clicks repeat identical writes.
        viewModelBussgeldverfahren.isRVG2021State.value = false
        viewModelBussgeldverfahren.isRVG2013State.value = true
        viewModelBussgeldverfahren.gebuehrSelected()
        focusManager.clearFocus()
    }
}
