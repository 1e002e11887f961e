package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds composable lambdas as single shared instances, so each is built once and reused.
 */
internal object ComposableSingletonsStrafrechner {

    /**
     * The false argument marks the lambda as untracked; the cast only narrows the declared
     * function type.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1802119392, false, @Composable { scope: RowScope -> scope.minusButtonContent() })
            as Function3<RowScope, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1570245737, false, @Composable { scope: RowScope -> scope.plusButtonContent() })
            as Function3<RowScope, Composer, Int, Unit>

    /**
     * Typed for AnimatedVisibilityScope because StrafrechnerScreen passes it as the
     * AnimatedVisibility content.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit =
        composableLambdaInstance(-2011788998, false, @Composable { scope: AnimatedVisibilityScope -> scope.StrafrechnerLambda3() })
            as @Composable AnimatedVisibilityScope.() -> Unit

}
