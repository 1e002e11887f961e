/*
 * Callback that runs checkGerichtsverfahren on the shared viewModelGerichtsverfahren rather than a
 * textChanged handler.
 */
package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object ZusatzgebuehrEigChange : Function0<Unit> {
public override fun invoke() {viewModelGerichtsverfahren.checkGerichtsverfahren() }
}
