/*
 * Forwards the animation's transition state unchanged to BussgeldverfahrenGebuehrScreen, which the
 * screen draws inside its AnimatedVisibility slide panel.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.BussgeldverfahrenAnimatedContent(
    state: MutableTransitionState<Boolean>
) {
    BussgeldverfahrenGebuehrScreen(state)
}
