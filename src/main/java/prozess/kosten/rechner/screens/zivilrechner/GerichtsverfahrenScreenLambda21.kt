package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda21 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Forwards to textChangedFremd on the shared view model, like the other Fremd callbacks.
 */
public override fun invoke() {viewModelGerichtsverfahren.textChangedFremd() }
}
