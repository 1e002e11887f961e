/*
 * Shows the Strafrechner screen content with a horizontal slide-in, using the shared content
 * lambda from ComposableSingletonsStrafrechner.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun StrafrechnerScreen() {
    // Starting at false with target true makes the enter animation play once on first composition,
    // and remember stops it from restarting on recomposition.
    val transitionState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = transitionState,
        // Slides in from a fixed horizontal offset of 1000 px
        enter = slideInHorizontally(initialOffsetX ={ 1000 }  , animationSpec = tween(350)),
        content = ComposableSingletonsStrafrechner.screenContent
    )
}
