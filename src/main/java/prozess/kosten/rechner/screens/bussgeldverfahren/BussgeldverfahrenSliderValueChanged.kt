/*
 * Slider change handler that stores the dragged value and then notifies the view model through
 * sliderValueChanged().
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.runtime.MutableState

import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

class BussgeldverfahrenSliderValueChanged(private val state: MutableState<Float>): (Float) -> Unit {

    override fun invoke(it: Float) {
        // The screen passes the view model's sliderState here, so the new value is already stored
        // before sliderValueChanged() runs.
        state.value = it
        viewModelBussgeldverfahren.sliderValueChanged()
    }
}
