/*
 * Shows a scrollable form with three mutually exclusive representation options, a list of fee rows
 * and the resulting totals. All state lives in viewModelMahnverfahren: the screen writes to its
 * state objects and reads from them, and creates only one local state of its own. After each radio
 * or checkbox change, the screen calls checkboxChanged(). After an edit in the two editable rate
 * rows, it calls onTextChanged(). Results such as bruttoState, gkgState and gesamtkostenState are
 * read through .value, so the screen recomposes when the view model updates them.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.screens.CheckboxAndResultZiv
import prozess.kosten.rechner.screens.HeaderCommon
import prozess.kosten.rechner.screens.ResultZiv
import prozess.kosten.rechner.screens.SatzAndResultZiv
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelMahnverfahren

@Composable
fun MahnverfahrenScreen(){

    // These flags are taken from the view model instead of being remembered here, so the chosen
    // option is kept outside this composable. enabledState controls all three options and their
    // labels, as well as the Einigung and Terminsgebühr checkboxes.
    val enabledState = viewModelMahnverfahren.isEnabledState
    val keineState = viewModelMahnverfahren.isKeineState
    val antragstellerState = viewModelMahnverfahren.isAntragstellerState
    val antragsgegnerState = viewModelMahnverfahren.isAntragsgegnerState

    // After each option change, focus is cleared so that no input field, such as a rate field
    // further down, keeps focus.
    val focusManager = LocalFocusManager.current

    Column(
        Modifier
            .fillMaxSize()
            .padding(start = 10.dp, end = 10.dp)
            .verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start){

        Spacer(modifier = Modifier.padding(top = 10.dp))

        HeaderCommon("Vertretung:")

        // selectableGroup groups the three radio options for accessibility, and SpaceBetween
        // spreads them across the full width.
        Row(
            Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            Arrangement.SpaceBetween,
            Alignment.Top){

            Row(horizontalArrangement = Arrangement.Start){
                // Each handler sets its own flag true and the other two false before calling
                // checkboxChanged(). This keeps exactly one option selected and lets the view
                // model see the final combination. For example, choosing Keine gives
                // true/false/false.
                RadioButton(
                    selected = keineState.value,
                    onClick = { keineState.value = true
                        antragstellerState.value = false
                        antragsgegnerState.value = false
                        viewModelMahnverfahren.checkboxChanged()
                        focusManager.clearFocus()},
                    enabled = enabledState.value,
                    colors = RadioButtonDefaults.colors(Color.Red))
                // The label repeats the radio button's onClick body, so tapping the text selects
                // the option too. Any change to one handler must be copied to the other. The label
                // is disabled together with the button through enabledState.
                Text(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(enabled = enabledState.value) {
                        keineState.value = true
                        antragstellerState.value = false
                        antragsgegnerState.value = false
                        viewModelMahnverfahren.checkboxChanged()
                        focusManager.clearFocus()
                    },
                    text = "Keine", color = Color.Gray)
            }

            Row(horizontalArrangement = Arrangement.Start){
                // Same pattern as above, with the Antragsteller flag set true.
                RadioButton(
                    selected = antragstellerState.value,
                    onClick = { antragstellerState.value = true
                        keineState.value = false
                        antragsgegnerState.value = false
                        viewModelMahnverfahren.checkboxChanged()
                        focusManager.clearFocus()},
                    enabled = enabledState.value,
                    colors = RadioButtonDefaults.colors(Color.Red))
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(enabled = enabledState.value) {
                            antragstellerState.value = true
                            keineState.value = false
                            antragsgegnerState.value = false
                            viewModelMahnverfahren.checkboxChanged()
                            focusManager.clearFocus()
                        },
                    text = "Antragsteller", color = Color.Gray)
            }

            Row(horizontalArrangement = Arrangement.Start){
                // Same pattern, with the Antragsgegner flag set true.
                RadioButton(
                    selected = antragsgegnerState.value,
                    onClick = { antragsgegnerState.value = true
                        keineState.value= false
                        antragstellerState.value = false
                        viewModelMahnverfahren.checkboxChanged()
                        focusManager.clearFocus()},
                    enabled = enabledState.value,
                    colors = RadioButtonDefaults.colors(Color.Red))
                Text(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(enabled = enabledState.value) {
                        antragsgegnerState.value = true
                        keineState.value= false
                        antragstellerState.value = false
                        viewModelMahnverfahren.checkboxChanged()
                        focusManager.clearFocus() },
                    text = "Antragsgegner", color = Color.Gray)
            }
        }

        HeaderCommon("Anwaltskosten:")

        // The first argument is false here and the callback is empty, unlike the Auslagen and USt
        // rows, which pass true and onTextChanged. The label is read through .value, so the row
        // updates when the view model changes the text.
        SatzAndResultZiv(false,
            viewModelMahnverfahren.verfahrensgebuehrSatzState,
            viewModelMahnverfahren.verfahrensgebuhrState,
            viewModelMahnverfahren.verfahrensgebuehrTextState.value,
            {})

        // This row is only composed while isErhoehungVisibleState is true. Otherwise it is absent
        // from the layout.
        if (viewModelMahnverfahren.isErhoehungVisibleState.value) {

            SatzAndResultZiv(false,
                viewModelMahnverfahren.erhoehungSatzState,
                viewModelMahnverfahren.erhoehungState,
                "Erhöhung Nr. 1008 RVG",
                {})

        }

        if (viewModelMahnverfahren.isAnrechnungVisibleState.value) {

            // This rate is remembered locally, not kept in the view model. Because it sits inside
            // the if-block, it is dropped when the row is hidden. It starts again at "0,65" when
            // isAnrechnungVisibleState becomes true again.
            val anrechnungSatzState = remember{ mutableStateOf("0,65")}

            SatzAndResultZiv(false,
                anrechnungSatzState,
                viewModelMahnverfahren.anrechnungState,
                "Anrechnung Vorb. 3 Abs. 4 RVG",
                {})

        }

        // The Einigung and Terminsgebühr checkboxes share isEnabledState with the radio options.
        // Each toggle calls checkboxChanged(), like the options do.
        CheckboxAndResultZiv(viewModelMahnverfahren.isEnabledState,
            viewModelMahnverfahren.isEinigungState,
            viewModelMahnverfahren.einigungsgebuehrState,
            "Einigung Nr. 1000 RVG",
            {viewModelMahnverfahren.checkboxChanged()})

        CheckboxAndResultZiv(viewModelMahnverfahren.isEnabledState,
            viewModelMahnverfahren.isTerminsgebuehrState,
            viewModelMahnverfahren.terminsgebuhrState,
            "Terminsgebühr Nr. 3104 RVG",
            {viewModelMahnverfahren.checkboxChanged()})

        // Unlike the two rows above, this checkbox is enabled by its own flag,
        // isVerfahrensgebuehrVBEnabledState.
        CheckboxAndResultZiv(viewModelMahnverfahren.isVerfahrensgebuehrVBEnabledState,
            viewModelMahnverfahren.isVerfahrensgebuehrVBState,
            viewModelMahnverfahren.verfahrensgebuhrVBState,
            "Verfahrensgebühr Nr. 3308 RVG",
            {viewModelMahnverfahren.checkboxChanged()})

        // Auslagen and USt pass true and call onTextChanged() rather than checkboxChanged(). Their
        // rate states belong to the view model, so edits there reach it directly.
        SatzAndResultZiv(true,
            viewModelMahnverfahren.auslagenSatzState,
            viewModelMahnverfahren.auslagenState,
            "Auslagen Nr. 70001, 7001 RVG",
            {viewModelMahnverfahren.onTextChanged()})

        SatzAndResultZiv(true,
            viewModelMahnverfahren.ustSatzState,
            viewModelMahnverfahren.ustState,
            "% USt. Nr. 7008 RVG",
            {viewModelMahnverfahren.onTextChanged()})

        // Summe shows bruttoState, the sum under the fee rows.
        ResultZiv(viewModelMahnverfahren.bruttoState.value,
            "Summe")

        Spacer(modifier = Modifier.padding(top = 10.dp))

        HeaderCommon(text = "Kosten:")

        // Under a separate heading, court costs and total costs are shown read-only from the view
        // model.
        ResultZiv(viewModelMahnverfahren.gkgState.value,
            "Gerichtskosten")

        ResultZiv(viewModelMahnverfahren.gesamtkostenState.value,
            "Gesamtkosten")
    }
}
