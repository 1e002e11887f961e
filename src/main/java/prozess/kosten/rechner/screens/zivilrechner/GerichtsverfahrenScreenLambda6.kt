package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda6 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Invoking this callback has no effect and changes no state.
 */
public override fun invoke() {	}
}
