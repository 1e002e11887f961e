package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas as single shared instances, so each is built once and reused.
 */
internal object ComposableSingletonsStrafrechner {

    /**
     * Plain lambdas: a composableLambdaInstance cast to a function type with a receiver fails
     * at run time (its arity reads as 2).
     */
    internal val minusButton: @Composable RowScope.() -> Unit = { minusButtonContent() }

    internal val plusButton: @Composable RowScope.() -> Unit = { plusButtonContent() }

    /**
     * Typed for AnimatedVisibilityScope because StrafrechnerScreen passes it as the
     * AnimatedVisibility content.
     */
    internal val screenContent: @Composable AnimatedVisibilityScope.() -> Unit = { StrafrechnerScreenContent() }

}
