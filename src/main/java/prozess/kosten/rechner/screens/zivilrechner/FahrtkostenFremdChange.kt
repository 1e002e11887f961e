/*
 * Callback that calls textChangedFremd on viewModelGerichtsverfahren, the same target as
 * AuslagenFremdChange.
 */
package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object FahrtkostenFremdChange : Function0<Unit> {
public override fun invoke() {viewModelGerichtsverfahren.textChangedFremd() }
}
