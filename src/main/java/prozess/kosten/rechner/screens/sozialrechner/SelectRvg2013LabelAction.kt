package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

/**
 * Same steps as SelectRvg2013RadioAction. This one is the click on the label (or the row); the
 * other is the radio button's.
 */
class SelectRvg2013LabelAction(

    private val isChecked: MutableState<Boolean>,

    private val focusManager: FocusManager

) : () -> Unit {

    override fun invoke() {

        isChecked.value = true

        // The 2021 flag is cleared and the 2013 flag set, leaving exactly one true.
        viewModelSozialrechner.isRVG2021State.value = false

        viewModelSozialrechner.isRVG2013State.value = true

        viewModelSozialrechner.gebuehrSelected()

        focusManager.clearFocus()

    }

}
