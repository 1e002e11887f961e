/*
 * Click handler that fills the fee list in viewModelStrafrechnerGebuehr and then sets the given
 * transition state's target to true.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechnerGebuehr

internal class StrafrechnerGebuehrenButton(
    private val focusManager: FocusManager,
    private val transitionState: MutableTransitionState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        viewModelStrafrechnerGebuehr.fillGebuehrenListe()
        transitionState.targetState = true
        // Focus is cleared last, after the list is filled and the transition has been started.
        focusManager.clearFocus()
    }

}
