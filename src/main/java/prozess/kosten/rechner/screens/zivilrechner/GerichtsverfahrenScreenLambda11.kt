package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda11 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Singleton callback that runs checkGerichtsverfahren on the shared viewModelGerichtsverfahren
 * each time it is invoked.
 */
public override fun invoke() {viewModelGerichtsverfahren.checkGerichtsverfahren() }
}
