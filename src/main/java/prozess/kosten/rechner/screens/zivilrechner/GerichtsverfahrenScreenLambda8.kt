package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda8 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Runs checkGerichtsverfahren on the shared view model, the same call that Lambda11 makes.
 */
public override fun invoke() {viewModelGerichtsverfahren.checkGerichtsverfahren() }
}
