/*
 * Click handler that has the fee view model fill its list, sets the given transition state's
 * target to true, and then clears focus.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.focus.FocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechnerGebuehr

class FillGebuehrenAction(

    private val focusManager: FocusManager,

    private val state: MutableTransitionState<Boolean>

) : () -> Unit {

    override fun invoke() {

        viewModelSozialrechnerGebuehr.fillGebuehrenListe()

        state.targetState = true

        focusManager.clearFocus()

    }

}
