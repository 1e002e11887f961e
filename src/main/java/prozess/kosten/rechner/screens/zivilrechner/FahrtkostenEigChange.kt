/*
 * Callback that calls textChangedEig on viewModelGerichtsverfahren, the same target as
 * AuslagenEigChange.
 */
package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object FahrtkostenEigChange : Function0<Unit> {
public override fun invoke() {viewModelGerichtsverfahren.textChangedEig() }
}
