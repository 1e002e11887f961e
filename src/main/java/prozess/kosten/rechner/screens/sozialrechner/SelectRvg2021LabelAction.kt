package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

/**
 * Same steps as SelectRvg2021RadioAction. This one is the click on the label (or the row); the
 * other is the radio button's.
 */
class SelectRvg2021LabelAction(

    private val isChecked: MutableState<Boolean>,

    private val focusManager: FocusManager

) : () -> Unit {

    override fun invoke() {

        isChecked.value = true

        viewModelSozialrechner.isRVG2021State.value = true

        viewModelSozialrechner.isRVG2013State.value = false

        viewModelSozialrechner.gebuehrSelected()

        focusManager.clearFocus()

    }

}
