package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.runtime.MutableState

import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

/*
Sobald ein aktiver Slider verschoben wird, wird die aktuelle Position des Buttons im MutableState value gespeichert
und anschließend sliderValueChanged() im viewModelStrafrechner aufgerufen.
 */

internal class StrafrechnerSliderChange(
    private val value: MutableState<Float>
) : (Float) -> Unit
{
    override fun invoke(position: Float) {
        // The new position is stored before sliderValueChanged runs, so the view model can already
        // see it.
        value.value = position
        viewModelStrafrechner.sliderValueChanged()
    }
}
