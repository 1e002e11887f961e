/*
 * Radio-button click for the 2013 option: it sets isChecked, clears the 2021 flag and sets the
 * 2013 flag. It calls gebuehrSelected only after both flags show the new choice, then clears
 * focus.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

class SelectRvg2013RadioAction(

    private val isChecked: MutableState<Boolean>,

    private val focusManager: FocusManager

) : () -> Unit {

    override fun invoke() {

        isChecked.value = true

        viewModelSozialrechner.isRVG2021State.value = false

        viewModelSozialrechner.isRVG2013State.value = true

        viewModelSozialrechner.gebuehrSelected()

        focusManager.clearFocus()

    }

}
