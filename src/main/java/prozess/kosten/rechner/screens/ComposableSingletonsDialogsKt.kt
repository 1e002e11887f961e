package prozess.kosten.rechner.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the dialogs.
@Suppress("UNCHECKED_CAST", "ObjectPropertyName")
object ComposableSingletonsDialogsKt {
    /**
     * Each property wraps a dialog lambda (ComposableSingletonsDialogs1, 10 and 11) with composableLambdaInstance. The false
     * argument marks it untracked, so the wrapper is never updated after creation. Function3
     * entries take a RowScope receiver and fit Row-based content slots such as button bodies.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1527689250, false, okButtonContent) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Function2 entries take the Composer and the Int change flags, with no receiver. The casts
     * are unchecked, so each declared type must match the wrapped class's signature.
     */
    internal var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-862470318, false, pickerTitleContent) as Function2<Composer, Int, Unit>

    internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(973372529, false, pickerListContent) as Function2<Composer, Int, Unit>
}
