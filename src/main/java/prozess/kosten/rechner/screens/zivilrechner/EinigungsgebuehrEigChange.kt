package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object EinigungsgebuehrEigChange : Function0<Unit> {
/**
 * Runs checkGerichtsverfahren on the shared view model, the same call that
 * ZusatzgebuehrEigChange makes.
 */
public override fun invoke() {viewModelGerichtsverfahren.checkGerichtsverfahren() }
}
