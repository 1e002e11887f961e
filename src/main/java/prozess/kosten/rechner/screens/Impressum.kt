/*
 * Slides a block of content in from the right over 350 ms when the screen first appears. The
 * transition state is remembered, so recomposition does not replay the animation.
 */
package prozess.kosten.rechner.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ImpressumScreen() {
    // Starts hidden and targets visible so the content slides in on display
    val visibleState = remember {
        MutableTransitionState(initialState = false).apply { targetState = true }
    }
    // The start offset ignores the width passed to the lambda and is always 1000 pixels to the
    // right.
    AnimatedVisibility(
        visibleState,
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = 350),
            initialOffsetX = { 1000 })
    ) {
        // Renders the content with this AnimatedVisibilityScope as its argument.
        ComposableSingletonsImpressum.content(this)
    }

}
