/*
 * Slides the UstRechner screen content in from the right when it first enters composition.
 */
package prozess.kosten.rechner.screens.ustrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun UstRechnerScreen() {

    // Starts hidden and immediately targets visible so the screen slides in
    val visibleState = remember { MutableTransitionState(false) }
    // Remembered state survives recomposition, so later reassignments change nothing and the slide
    // plays once.
    visibleState.targetState = true

    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInHorizontally(
            animationSpec = tween(350),
            initialOffsetX = { 1000 }
        ),
        content = ComposableSingletonsUstRechner.screenContent
    )
}
