package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object GerichtsverfahrenScreenLambda8 : Function0<Unit> {
/**
 * Runs checkGerichtsverfahren on the shared view model, the same call that Lambda11 makes.
 */
public override fun invoke() {viewModelGerichtsverfahren.checkGerichtsverfahren() }
}
