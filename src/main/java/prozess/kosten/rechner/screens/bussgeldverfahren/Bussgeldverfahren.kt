/*
 * Slides BussgeldverfahrenScreenContent in from the right over 350 ms when the screen first
 * appears. The remembered transition state stops recomposition from restarting the animation.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun BussgeldverfahrenScreen() {
    // Starts hidden and targets visible so the content slides in on display
    val visibleState = remember {
        MutableTransitionState(initialState = false).apply { targetState = true }
    }
    AnimatedVisibility(
        visibleState,
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = 350),
            initialOffsetX = { 1000 })
    ) {

        // Placed inside the visibility block, so it is drawn at the sliding offset until the enter
        // animation finishes.
        BussgeldverfahrenScreenContent()

    }

}
