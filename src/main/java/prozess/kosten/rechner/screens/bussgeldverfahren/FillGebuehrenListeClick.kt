package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.focus.FocusManager
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahrenGebuehr

/*Diese Klasse ist für den OnClick-Event des Composables vorgesehen.
* Sie ruft die Methode fillGebuehrenListe() von viewModel auf, setzt den targetState des transitionState
* auf true und löscht die Focussierung der Eingabe.*/
class FillGebuehrenListeClick(private val focusManager: FocusManager,
                              private val transitionState: MutableTransitionState<Boolean>):

    () -> Unit {
    /**
     * The list is filled before targetState becomes true, so the transition starts only after
     * fillGebuehrenListe() has returned.
     */
    override fun invoke() {
        viewModelBussgeldverfahrenGebuehr.fillGebuehrenListe()
        transitionState.targetState = true
        // Focus is cleared last, after both state changes.
        focusManager.clearFocus()
    }
}
