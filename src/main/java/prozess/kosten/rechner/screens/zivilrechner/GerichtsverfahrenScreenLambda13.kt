package prozess.kosten.rechner.screens.zivilrechner

import kotlin.jvm.internal.Lambda

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

@Suppress("NOTHING_TO_INLINE", "RemoveExplicitTypeArguments", "PropertyName", "UNUSED_VARIABLE")
 internal object GerichtsverfahrenScreenLambda13 : Lambda<Unit>(0), Function0<Unit> {
/**
 * Forwards to textChangedEig on the shared view model, exactly like the other Eig callbacks.
 */
public override fun invoke() {viewModelGerichtsverfahren.textChangedEig() }
}
