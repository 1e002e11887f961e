/*
 * Callback that forwards to textChangedFremd on the shared viewModelGerichtsverfahren, holding no
 * state itself.
 */
package prozess.kosten.rechner.screens.zivilrechner

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

internal object UstFremdChange : Function0<Unit> {
public override fun invoke() {viewModelGerichtsverfahren.textChangedFremd() }
}
