/*
 * Slides the screen's content in from the right when the screen is first composed, using a
 * remembered transition state and the shared content lambda.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun VerzugszinsrechnerScreen() {
   // Starts hidden and targets visible, so the content slides in when first composed
   val visibleState = remember { MutableTransitionState(false) }
   // Reassigning true on recomposition changes nothing, because the remembered state keeps its
   // progress and the slide is not replayed.
   visibleState.targetState = true
   // The entry offset is a fixed 1000 pixels, not the screen width, eased over 350 ms.
   AnimatedVisibility(
      visibleState = visibleState,
      enter = slideInHorizontally(
         initialOffsetX = { 1000 },
         animationSpec = tween(durationMillis = 350)
      ),
      content = ComposableSingletonsVerzugszinsrechner.screenContent
   )
}
