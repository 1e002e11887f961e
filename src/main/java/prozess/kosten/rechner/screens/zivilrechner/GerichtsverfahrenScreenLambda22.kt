package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda22 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Forwards to textChangedFremd on the shared view model; the object holds no state.
 */
public override fun invoke() {viewModelGerichtsverfahren.textChangedFremd() }
}
