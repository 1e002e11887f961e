/*
 * Slider change handler that first stores the new value in the given MutableState and then
 * notifies the shared view model, so the state already holds that value when sliderValueChanged
 * runs.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.runtime.MutableState

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

class SozialrechnerSliderChange(
    private val state: MutableState<Float>,
) : (Float) -> Unit {

    override operator fun invoke(newValue: Float) {
        state.value = newValue
        viewModelSozialrechner.sliderValueChanged()
    }
}
