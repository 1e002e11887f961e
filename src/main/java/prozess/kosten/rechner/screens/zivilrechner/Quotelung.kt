/*
 * Builds the cost-split panel of the civil-case calculator as a Compose screen that keeps no data
 * of its own and reads and writes the shared viewModelQuotelung object. Each input, a checkbox and
 * a 0 to 100 slider, first writes its new value into the view model's state holder and then calls
 * the matching view-model handler, so the handler sees the updated input. The share text and the
 * eight label/result rows only display view-model state read during composition. The back button
 * only changes the transition state passed in by the caller.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.screens.LabelAndResult
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelQuotelung

/**
 * The caller owns the transition state, and this screen only ever sets it to false, never to true.
 */
@Composable
fun QuotelungScreen(state: MutableTransitionState<Boolean>) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two stacked 1 dp lines, darker above lighter, form the edge above the title bar.
        Divider(color = Color(0x44, 0x44, 0x44), thickness = 1.dp)

        Divider(color = Color(0x66, 0x66, 0x66), thickness = 1.dp)

        // SpaceBetween pushes the title to the left edge and the back button to the right within
        // the primary-coloured bar.
        Row(
            modifier = Modifier
                .background(colorResource(id = R.color.colorPrimary))
                .fillMaxWidth()
                .padding(5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Quotelung:",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            // Setting targetState to false lets whatever observes this transition state on the
            // caller's side react; the screen does not remove itself.
            Button(
                onClick = { state.targetState = false },
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary)),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
            ) {
                // The button's RowScope is handed to the shared content lambda so that lambda can
                // lay out inside the button.
                ComposableSingletonsQuotelung.zurueckButtonContent(this)
            }
        }

        // verticalScroll is applied after the padding, so the 10 dp side margins stay fixed while
        // the content scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, end = 10.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = 12.dp))

            // The state holders are captured here rather than their values, so the checkbox lambda
            // below writes into the view model's own state and not into a copy.
            val kostenaufhebungEnabledState = viewModelQuotelung.isKostenaufhebungEnabledState
            val kostenaufhebungState = viewModelQuotelung.isKostenaufhebungState
            val manager = LocalFocusManager.current

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Kostenaufhebung (Vergleichskosten):",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Gray
                )
                // Both checked and enabled come from the view model, so it can lock or release
                // this option depending on its other inputs.
                Checkbox(
                    checked = kostenaufhebungState.value,
                    onCheckedChange = {
                        kostenaufhebungState.value = it
                        viewModelQuotelung.onCheckBoxChanged()
                        manager.clearFocus()
                    },
                    enabled = kostenaufhebungEnabledState.value,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color.Red,
                        checkmarkColor = Color.White
                    )
                )
            }

            Spacer(modifier = Modifier.padding(top = 12.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Unterliegensanteil:",
                    color = Color.Gray
                )
                // This text is not computed here; the view model fills prozentState, presumably
                // from the slider position.
                Text(
                    text = viewModelQuotelung.prozentState.value,
                    color = Color.Gray
                )
            }

            Spacer(modifier = Modifier.padding(top = 12.dp))

            // It starts true and nothing here changes it, so the slider always stays enabled.
            val isSliderEnabled = remember { mutableStateOf(true) }

            val sliderState = viewModelQuotelung.sliderState
            // The slider and the share text stay in step only through the view model, since this
            // screen converts nothing between them.
            Slider(
                value = sliderState.value.toFloat(),
                onValueChange = {
                    sliderState.value = it
                    viewModelQuotelung.sliderValueChanged()
                },
                modifier = Modifier.height(23.dp),
                enabled = isSliderEnabled.value,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    thumbColor = Color(0xFFB71C1C),
                    activeTrackColor = Color(0xFFFF0000),
                    inactiveTrackColor = Color(0xFFFFEBEE),
                    inactiveTickColor = Color(0xFFEF9A9A)
                )
            )

            // Each LabelAndResult row shows a view-model string as given, with no formatting or
            // arithmetic on this screen.
            LabelAndResult(label = "Anwaltskosten:", fontWeight = FontWeight.Bold, value = viewModelQuotelung.anwaltskostenGesamtState.value)
            LabelAndResult(label = "Kostentragung:", fontWeight = FontWeight.Normal, value = viewModelQuotelung.kostentragungAnwaltState.value)
            LabelAndResult(label = "Erstattungsanspruch:", fontWeight = FontWeight.Normal, value = viewModelQuotelung.erstattungsanspruchAnwaltState.value)

            // The court-cost group uses the same three-row pattern as the lawyer-cost group above:
            // total, share borne, refund claim.
            LabelAndResult(label = "Gerichtskosten:", fontWeight = FontWeight.Bold, value = viewModelQuotelung.gerichtskostenState.value)
            LabelAndResult(label = "Kostentragung:", fontWeight = FontWeight.Normal, value = viewModelQuotelung.kostentragungGerichtState.value)
            LabelAndResult(label = "Erstattungsanspruch:", fontWeight = FontWeight.Normal, value = viewModelQuotelung.erstattungsanspruchGerichtState.value)

            // These two bold rows show the view model's combined figures for both cost groups.
            LabelAndResult(label = "Konstenragung (insg.):", fontWeight = FontWeight.Bold, value = viewModelQuotelung.kostentragungSummeState.value)
            LabelAndResult(label = "Erstattungsansprüche:", fontWeight = FontWeight.Bold, value = viewModelQuotelung.erstattungsanspruchSummeState.value)
        }
    }
}
