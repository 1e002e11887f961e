/*
 * Builds a scrollable input form for a civil-case cost calculation: a PKH switch, a choice between
 * two RVG tables, a Streitwert field, dropdowns for the numbers of Mandanten and Gegner, two
 * display-only result fields and a clear button. Every value shown lives in state holders on
 * viewModelBasisinfo. The screen reads them to draw itself and writes them back from its
 * callbacks. After each write it calls the view model's matching reaction (pkhChecked, rvgChecked,
 * calculate or clear). Reading .value during composition subscribes the screen, so results the
 * view model writes into those holders redraw the fee fields.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.screens.DropDownMenuCommon
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelBasisinfo

/**
 * Takes no parameters and keeps almost no local state, because all inputs and results are held
 * outside this composable in viewModelBasisinfo rather than in remember blocks.
 */
@Composable
fun BasisinfoScreen() {

    // verticalScroll is applied before padding, so the 10 dp inset scrolls with the content
    // instead of framing a fixed viewport; spacedBy(15.dp) sets the gap between the five sections
    // stacked here.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 1. PKH-Switch und RVG-Auswahl
        Row(
            modifier = Modifier
                .selectableGroup()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // 1A. Switch:
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Clearing focus after the toggle takes focus away from the Streitwert field, if
                // it had it, so its keyboard closes.
                val focusManager = LocalFocusManager.current
                // The new checked value is stored before pkhChecked() runs, so the view model
                // already sees the updated flag when it reacts; red thumb and track colours apply
                // only in the checked state.
                Switch(
                    checked = viewModelBasisinfo.pkhSelectedState.value,
                    onCheckedChange = { checked: Boolean ->
                        viewModelBasisinfo.pkhSelectedState.value = checked
                        viewModelBasisinfo.pkhChecked()
                        focusManager.clearFocus()
                    },
                    enabled = viewModelBasisinfo.isEnabledState.value,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.Red,
                        checkedTrackColor = Color.Red
                    )
                )
                // Unlike the RVG labels below, this text has no click handler, so only the switch
                // itself toggles PKH.
                Text(
                    text = "PKH berechnen",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Gray
                )
            }

            // 1B. RadioButton:
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each row fetches its own focus manager from the composition local; all of them
                // refer to the same focus owner of the window.
                val focusManager = LocalFocusManager.current
                // One lambda serves both the radio button and its label, so both run identical
                // steps: mark 2013 as chosen, set 2021 false so only one table is active, then
                // call rvgChecked() and drop focus. Example: with 2021 selected, tapping "RVG
                // 2013" leaves rvg2013State true and rvg2021State false.
                val onRvg2013Click = {
                    viewModelBasisinfo.rvg2013State.value = true
                    viewModelBasisinfo.rvg2021State.value = false
                    viewModelBasisinfo.rvg2013State.value = true
                    viewModelBasisinfo.rvgChecked()
                    focusManager.clearFocus()
                }
                // selected only reads the state, so the button's look changes only after the
                // handler writes rvg2013State and the screen recomposes.
                RadioButton(
                    selected = viewModelBasisinfo.rvg2013State.value,
                    onClick = onRvg2013Click,
                    enabled = viewModelBasisinfo.isEnabledState.value,
                    colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
                )
                // Auch ein Klick auf den Text wählt die Option aus
                Text(
                    text = "RVG 2013",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(enabled = viewModelBasisinfo.isEnabledState.value, onClick = onRvg2013Click),
                    color = Color.Gray
                )
            }

            // 1C. RadioButton:
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Focus manager for the 2021 option, used the same way as in the 2013 row.
                val focusManager = LocalFocusManager.current
                // Same sequence for the 2021 table: both flags are set before rvgChecked() runs,
                // so the view model never sees them half updated.
                val onRvg2021Click = {
                    viewModelBasisinfo.rvg2021State.value = true
                    viewModelBasisinfo.rvg2021State.value = true
                    viewModelBasisinfo.rvg2013State.value = false
                    viewModelBasisinfo.rvgChecked()
                    focusManager.clearFocus()
                }
                // Bound to rvg2021State, so it shows as selected exactly when the handlers above
                // set that flag.
                RadioButton(
                    selected = viewModelBasisinfo.rvg2021State.value,
                    onClick = onRvg2021Click,
                    enabled = viewModelBasisinfo.isEnabledState.value,
                    colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
                )
                // The label uses the same enabled flag as the button, so a disabled option cannot
                // be chosen through its text either.
                Text(
                    text = "RVG 2021",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(enabled = viewModelBasisinfo.isEnabledState.value, onClick = onRvg2021Click),
                    color = Color.Gray
                )
            }
        }

        // 2. Streitwert:
        val state = remember { mutableStateOf(true)
        }
        // Used by the Done key of the keyboard to close the input.
        val focusManager = LocalFocusManager.current
        // Each keystroke stores the raw text and calls calculate() at once, so the result fields
        // follow the input while typing. No parsing happens here: deleting the last digit still
        // calls calculate() with an empty string. enabled follows the locally remembered flag,
        // which starts as true, not isEnabledState.
        OutlinedTextField(
            value = viewModelBasisinfo.streitwertState.value,
            onValueChange = { newText: String ->
                viewModelBasisinfo.streitwertState.value = newText
                // Berechnen:
                viewModelBasisinfo.calculate()
               }, // End of onValueChange
            modifier = Modifier.fillMaxWidth(),
            enabled = state.value,
            readOnly = false,
            label = { Text(text = "Streitwert (§ 13 RVG)") },
            placeholder = { Text(text = "Den Streitwert eingeben") },
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent, // Hintergrundfarbe
                cursorColor = Color.Red, // Cursor während des Eintragens
                focusedIndicatorColor = Color.Red, // Kontur, Rahmen
                unfocusedIndicatorColor = Color.Gray, // Kontur, Rahmen
                focusedLabelColor = Color.Red,
                unfocusedLabelColor = Color.Gray,
            ),) // End of OutlinedTextField

        //  3. Anzahl der Mandanten
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            // Both boxes carry the same weight, and weights are relative, so after the 10 dp
            // spacer each dropdown gets half of the remaining width.
            Box(
                modifier = Modifier
                    .weight(0.45f)
            ) {
                // Passes the state holders themselves rather than their values, together with the
                // enabled flag. The trailing lambda hands over calculate() as the follow-up
                // action. The offered choices are the strings "1" through "8".
                DropDownMenuCommon(
                    isEnabled = viewModelBasisinfo.isEnabledState,
                    value = viewModelBasisinfo.mandantenState,
                    label = "Mandanten",
                    labelMenu = "Anzahl der Mandanten:",
                    elements = arrayOf("1", "2", "3", "4", "5", "6", "7", "8")
                ){
                    // Berechnen:
                    viewModelBasisinfo.calculate()
                }
            } // End of Box Mandanten

            // Fixed gap between the two dropdowns; it does not take part in the weighted split.
            Spacer(modifier=Modifier.width(10.dp))

            // Anzahl der Gegner
            Box(
                modifier = Modifier
                    .weight(0.45f)
            ) {
                // Same setup for the opponents, with the same eight choices and the same
                // recalculation.
                DropDownMenuCommon(
                    isEnabled = viewModelBasisinfo.isEnabledState,
                    value = viewModelBasisinfo.gegnerState,
                    label = "Gegner",
                    labelMenu = "Anzahl der Gegner:",
                    elements = arrayOf("1", "2", "3", "4", "5", "6", "7", "8")
                ){
                    // Berechnen:
                    viewModelBasisinfo.calculate()
                }

            } // End of Box Gegner
        } // End of Row2 Mandanten / Gegner


        // 4. Ergebniss für RVG / GKG
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment =  Alignment.Top
        ){
            // With enabled set to false the field cannot be edited, so it only mirrors whatever
            // rvgGebuehrState currently holds. The label comes from a composable held in
            // ComposableSingletonsBasisinfo.
            TextField(
                value = viewModelBasisinfo.rvgGebuehrState.value,
                onValueChange = { newText: String ->
                    viewModelBasisinfo.rvgGebuehrState.value = newText }, // End of onValueChange
                modifier = Modifier.weight(0.45f),
                enabled = false,
                readOnly = false,
                label = ComposableSingletonsBasisinfo.rvgGebuehrLabel,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent, // Hintergrundfarbe
                    unfocusedIndicatorColor = Color.Gray, // Kontur, Rahmen
                    unfocusedLabelColor = Color.Gray,
                ),)
            // Same 10 dp gap as between the dropdowns, so the two result fields line up with the
            // dropdowns above them.
            Spacer(modifier=Modifier.width(10.dp))
            // 4B. GKG
            TextField(
                value = viewModelBasisinfo.gkgGebuehrState.value,
                onValueChange = { newText: String ->
                    viewModelBasisinfo.gkgGebuehrState.value = newText}, // End of onValueChange
                modifier = Modifier.weight(0.45f),
                enabled = false,
                readOnly = false,
                label = ComposableSingletonsBasisinfo.gkgGebuehrLabel,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent, // Hintergrundfarbe
                    unfocusedIndicatorColor = Color.Gray, // Kontur, Rahmen
                    unfocusedLabelColor = Color.Gray,
                ),)
        }

        // 5. Button löschen
        val buttonFocusManager = LocalFocusManager.current
        // clear() lets the view model reset its holders, and the screen redraws from them. Focus
        // is dropped after that. The button sits right-aligned at 180 dp and is disabled together
        // with the other inputs when isEnabledState is false.
        Button(
            onClick = {
                viewModelBasisinfo.clear()
                
                buttonFocusManager.clearFocus()
            }, // End of onClick
            modifier = Modifier
                .align(Alignment.End)
                .width(180.dp),
            enabled = viewModelBasisinfo.isEnabledState.value,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.colorPrimary)
            )
        ) {
            // Caption of the clear button.
            Text(text = "LÖSCHEN")
        }
    } // End of Column
} // End of Screen
