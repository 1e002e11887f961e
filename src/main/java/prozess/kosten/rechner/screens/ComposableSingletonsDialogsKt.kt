package prozess.kosten.rechner.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the dialogs.
@Suppress("UNCHECKED_CAST", "ObjectPropertyName")
object `ComposableSingletons$DialogsKt` {
    /**
     * Each property wraps a singleton lambda class with composableLambdaInstance. The false
     * argument marks it untracked, so the wrapper is never updated after creation. Function3
     * entries take a RowScope receiver and fit Row-based content slots such as button bodies.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1527689250, false, `ComposableSingletons$DialogsKt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Function2 entries take the Composer and the Int change flags, with no receiver. The casts
     * are unchecked, so each declared type must match the wrapped class's signature.
     */
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1316638770, false, `ComposableSingletons$DialogsKt$6`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(251331701, false, `ComposableSingletons$DialogsKt$7`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1327885110, false, `ComposableSingletons$DialogsKt$8`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-2075031563, false, `ComposableSingletons$DialogsKt$9`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-862470318, false, `ComposableSingletons$DialogsKt$10`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(973372529, false, `ComposableSingletons$DialogsKt$11`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1571324567, false, `ComposableSingletons$DialogsKt$12`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(1016915623, false, `ComposableSingletons$DialogsKt$13`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * Class numbers do not follow property order: lambda_10 to lambda_13 use classes 2 to 5, so
     * look up the class name, not the position.
     */
    internal var lambda_10: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1689766041, false, `ComposableSingletons$DialogsKt$2`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(1135357097, false, `ComposableSingletons$DialogsKt$3`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(1194577834, false, `ComposableSingletons$DialogsKt$4`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(-241308793, false, `ComposableSingletons$DialogsKt$5`.INSTANCE) as Function2<Composer, Int, Unit>
}
