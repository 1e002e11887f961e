/*
 * Callback that calls textChangedEig on viewModelGerichtsverfahren, like FahrtkostenEigChange
 * does.
 */
package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object FahrtkostenKmEigChange : Function0<Unit> {
public override fun invoke() {viewModelGerichtsverfahren.textChangedEig() }
}
