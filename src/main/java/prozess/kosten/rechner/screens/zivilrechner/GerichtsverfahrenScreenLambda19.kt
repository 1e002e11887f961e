package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda19 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Forwards to textChangedFremd; as a singleton, every caller triggers the same shared view model.
 */
public override fun invoke() {viewModelGerichtsverfahren.textChangedFremd() }
}
