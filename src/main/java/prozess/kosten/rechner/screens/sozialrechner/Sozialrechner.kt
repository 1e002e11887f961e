/*
 * Shows the screen content with a slide-in when the screen enters composition. The remembered
 * state starts false with target true, so the enter animation plays once and not on every
 * recomposition.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable

fun SozialrechnerScreen() {

    val state = remember { MutableTransitionState(false).apply { targetState = true } }

    // The offset lambda returns 1000, so the content starts 1000 px to the right and slides to 0
    // over 350 ms.
    AnimatedVisibility(state, enter = slideInHorizontally(animationSpec = tween(350)) { 1000 }, content = { SozialrechnerAnimatedContent() })

}
