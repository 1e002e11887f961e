/*
 * Fills an animated visibility block by drawing StrafrechnerGebuehrScreen, and as a scope
 * extension it can only be called inside such a block.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable

/*
Liefert die composable einer animierten Sichtbarkeit
 */

@Composable
internal fun AnimatedVisibilityScope.StrafrechnerVisibilityContent(selectionStateTransition: MutableTransitionState<Boolean>)
{
    // Passes on the caller's transition state object itself, not a copy.
    StrafrechnerGebuehrScreen(selectionStateTransition)
}
