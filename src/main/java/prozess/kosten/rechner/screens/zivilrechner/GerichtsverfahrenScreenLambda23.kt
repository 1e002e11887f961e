package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelQuotelung

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda23 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Checks the Quotelung view model before setting quotelungState.targetState to true; this callback
 * never sets it back.
 */
public override fun invoke() {viewModelQuotelung.checkQuotelung()
                        quotelungState.targetState = true }
}
