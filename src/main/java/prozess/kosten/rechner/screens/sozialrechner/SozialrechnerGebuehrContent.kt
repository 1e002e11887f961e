/*
 * Composable that shows the Sozialrechner fee screen by handing the visibility transition state
 * straight to SozialrechnerGebuehrScreen.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.SozialrechnerGebuehrContent(
    state: MutableTransitionState<Boolean>,
) {
    SozialrechnerGebuehrScreen(state)
}
