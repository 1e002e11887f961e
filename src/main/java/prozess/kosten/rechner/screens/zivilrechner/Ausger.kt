/*
 * Builds a scrollable Compose column of fee rows whose values all live in the shared
 * viewModelAusger object, so the screen holds no state of its own. Each row receives state holders
 * from that object plus a callback. The Switch calls vertretungChanged, the two checkbox rows call
 * checkboxChanged, and most rate rows call calculate. The Erhöhung row is shown only while
 * isErhoehungVisibleState is true, and the last row shows bruttoState as the sum.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.screens.CheckboxAndResultZiv
import prozess.kosten.rechner.screens.ResultZiv
import prozess.kosten.rechner.screens.SatzAndResultZiv
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelAusger

@Composable
fun AusgerScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(10.dp)
    ) {
        // isEnabledState gates the Switch and both checkbox rows; reading its value during
        // composition makes them recompose when it changes.
        val isEnabledState = viewModelAusger.isEnabledState
        val isVertretungState = viewModelAusger.isVertretungState
        val focusManager = LocalFocusManager.current
        Row {
            // The new value is written before vertretungChanged runs, so the view model already
            // sees it. Clearing focus then drops focus from whichever field holds it.
            Switch(
                checked = isVertretungState.value,
                onCheckedChange = {
                    isVertretungState.value = it
                    viewModelAusger.vertretungChanged()
                    focusManager.clearFocus()
                },
                enabled = isEnabledState.value,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.Red,
                    checkedTrackColor = Color.Red
                )
            )
            Text(
                text = "Vertretung",
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                color = Color.Gray,
            )
        }
        SatzAndResultZiv(
            true,
            viewModelAusger.geschaeftsgebuehrSatzState,
            viewModelAusger.geschaeftsgebuehrState,
            "Geschäftsgebühr Nr. 2300 RVG",
        ) {
            viewModelAusger.calculate()
        }
        if (viewModelAusger.isErhoehungVisibleState.value) {
            // This row passes false where the other rate rows pass true, and its callback is
            // empty, so changes here trigger no recalculation.
            SatzAndResultZiv(
                false,
                viewModelAusger.erhoehungSatzState,
                viewModelAusger.erhoehungState,
                "Erhöhung Nr. 1008 RVG",
            ) {
            }
        }
        // Both checkbox rows share the same argument-free callback, so it carries nothing about
        // which row was toggled.
        CheckboxAndResultZiv(
            viewModelAusger.isEnabledState,
            viewModelAusger.isEinigungState,
            viewModelAusger.einigungsgebuehrState,
            "Einigung Nr. 1000 RVG"
        ) {
            viewModelAusger.checkboxChanged()
        }
        CheckboxAndResultZiv(
            viewModelAusger.isEnabledState,
            viewModelAusger.isTerminsgebuehrState,
            viewModelAusger.terminsgebuhrState,
            "Terminsgebühr Nr. 3104 RVG"
        ) {
            viewModelAusger.checkboxChanged()
        }
        SatzAndResultZiv(
            true,
            viewModelAusger.auslagenSatzState,
            viewModelAusger.auslagenState,
            "Auslagen Nr. 70001, 7001 RVG"
        ) {
            viewModelAusger.calculate()
        }
        SatzAndResultZiv(
            true,
            viewModelAusger.ustSatzState,
            viewModelAusger.ustState,
            "% USt. Nr. 7008 RVG"
        ) {
            viewModelAusger.calculate()
        }
        // A plain value is passed rather than the state holder, so this row updates only when this
        // screen recomposes on a bruttoState change.
        ResultZiv(viewModelAusger.bruttoState.value, "Summe")
    }
}
