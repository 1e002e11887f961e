/*
 * Callback that runs viewModelQuotelung.checkQuotelung first and only then sets
 * quotelungState.targetState to true.
 */
package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelQuotelung

internal object QuotelungClick : Function0<Unit> {
public override fun invoke() {viewModelQuotelung.checkQuotelung()
                        quotelungState.targetState = true }
}
