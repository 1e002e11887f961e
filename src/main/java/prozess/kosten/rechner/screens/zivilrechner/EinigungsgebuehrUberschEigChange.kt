/*
 * Callback with an empty invoke body, so calling it changes nothing.
 */
package prozess.kosten.rechner.screens.zivilrechner

internal object EinigungsgebuehrUberschEigChange : Function0<Unit> {
public override fun invoke() {	}
}
