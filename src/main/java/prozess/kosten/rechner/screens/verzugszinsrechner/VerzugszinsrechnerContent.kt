/*
 * Builds the Compose screen for the late-payment interest form: two radio choices, an amount
 * field, a start and an end date, a sum line, calculate and clear buttons, and a table whose rows
 * come from VerzugszinsrechnerListContent. The inputs read their values from holders on
 * viewModelVerzugszinsrechner. The composables keep only enabled flags in local remembered state.
 * Clicks and text changes go through handler factories such as HandelsgeschaeftSelectedByRadio or
 * VerzugszinsrechnerCalculateClick. Each factory is called with its state or focus manager, and
 * the function it returns is invoked at once. The small helpers at the end give labels,
 * placeholders and button text a shared bold look.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R
import prozess.kosten.rechner.screens.DatePickerCommon
import prozess.kosten.rechner.screens.LabelAndResult
import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

/**
 * The AnimatedVisibilityScope receiver means this can only be called from inside an
 * AnimatedVisibility content block.
 */
@Composable
fun AnimatedVisibilityScope.VerzugszinsrechnerContent() {

    // This one 10 dp value is used as side and top padding, as the gap between the stacked
    // sections, and as the spacer between the two date pickers.
    val modifierSpacerHorizontal = 10.dp
    // The finer 5 dp gap is used between the two buttons and inside the table header.
    val spacerSmall = 5.dp

    // The whole form scrolls vertically and has no bottom padding, so the table reaches the lower
    // edge.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = modifierSpacerHorizontal, top = modifierSpacerHorizontal, end = modifierSpacerHorizontal), verticalArrangement = Arrangement.spacedBy(modifierSpacerHorizontal), horizontalAlignment = Alignment.Start) {
        // Auswahl der Optionen
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // remember keeps this flag across recompositions, and it starts true, so the radio can
            // be tapped from the first frame.
            val isHandelsgeschaefRadioEnabled = remember {
                mutableStateOf(true)
            }

            // Handelsgeschaeft
            val isHandelsgeschaefSelected = viewModelVerzugszinsrechner.isHandelsgeschaeftState
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                val focusManager = LocalFocusManager.current
                // selected mirrors the view model value, so the dot moves only when a handler
                // changes that value. The radio and the label go to different handlers, but both
                // receive the same state object and focus manager.
                RadioButton(selected = isHandelsgeschaefSelected.value, onClick = {
                    HandelsgeschaeftSelectedByRadio(isChecked = isHandelsgeschaefSelected, focusManager = focusManager)()
                }, enabled = isHandelsgeschaefRadioEnabled.value, colors = RadioButtonDefaults.colors(selectedColor = Color.Red))
                // clickable makes the text a second, larger hit target for the same choice, so the
                // user does not have to hit the small radio.
                Text(text = "Handelsgeschäft", color = Color.Gray, modifier = Modifier.align(Alignment.CenterVertically).clickable {
                    HandelsgeschaeftSelectedByLabel(isChecked = isHandelsgeschaefSelected, focusManager = focusManager)()
                })
            }

            val isVerbrauchergeschaefRadioEnabled = remember {
                mutableStateOf(true)
            }

            // Verbrauchergeschaeft
            val isVerbrauchergeschaefSelected = viewModelVerzugszinsrechner.isVerbrgeschaeftState
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                val focusManager = LocalFocusManager.current
                // This row is laid out like the Handelsgeschaeft row but is bound to
                // isVerbrgeschaeftState. Whether choosing one option clears the other is decided
                // by the handlers, not here.
                RadioButton(selected = isVerbrauchergeschaefSelected.value, onClick = {
                    VerbrgeschaeftSelectedByRadio(isChecked = isVerbrauchergeschaefSelected, focusManager = focusManager)()
                }, enabled = isVerbrauchergeschaefRadioEnabled.value, colors = RadioButtonDefaults.colors(selectedColor = Color.Red))
                Text(text = "Verbrauchergeschäft", color = Color.Gray, modifier = Modifier.align(Alignment.CenterVertically).clickable {
                    VerbrgeschaeftSelectedByLabel(isChecked = isVerbrauchergeschaefSelected, focusManager = focusManager)()
                })
            }
        }

        // Geldbetrag
        val isGeldbetragEnabled = remember {
            mutableStateOf(true)
        }

        // The field value comes straight from this view model holder, so the amount lives there
        // rather than in this composable.
        val geldbetragState = viewModelVerzugszinsrechner.geldbetragState
        val focusManager = LocalFocusManager.current
        // This opens a numeric keyboard. Done calls clearFocusOnDone with the focus
        // manager instead of moving to another field.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
        val keyboardActions = KeyboardActions(onDone = {
            clearFocusOnDone(focusManager = focusManager)
        })
        // This is a controlled field that shows only geldbetragState.value. Typed text appears only
        // if VerzugszinsrechnerTextChange stores it in that state.
        OutlinedTextField(
            value = geldbetragState.value,
            onValueChange = {
                VerzugszinsrechnerTextChange(textState = geldbetragState)(it)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isGeldbetragEnabled.value,
            label = {
                labelContent(text = "Geldbetrag")
            },
            placeholder = {
                placeholderContent(text = "Den Geldbetrag eingeben")
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent, cursorColor = Color.Red, focusedIndicatorColor = Color.Red, unfocusedIndicatorColor = Color.Gray, focusedLabelColor = Color.Red, unfocusedLabelColor = Color.Gray),
        )

        // Von und Bis
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Weights are relative, so the two 0.45 boxes split the width left after the 10 dp
            // spacer equally. For example, a 340 dp row gives each picker 165 dp.
            Box(Modifier.weight(0.45F)) {
                // The picker receives the context, the label and the view model's start-date
                // holder, so the chosen date is stored in the view model rather than here.
                DatePickerCommon(LocalContext.current, viewModelVerzugszinsrechner.selectedVon, "Verzugsbeginn")
            }
            Spacer(Modifier.width(modifierSpacerHorizontal))
            Box(Modifier.weight(0.45F)) {
                // This picker is the same as the one above but writes into selectedBis for the end
                // of the period.
                DatePickerCommon(LocalContext.current, viewModelVerzugszinsrechner.selectedBis, "Verzugsende")
            }
        }

        // Summe
        LabelAndResult(label = "Summe:", fontWeight = FontWeight.Normal, value = viewModelVerzugszinsrechner.summeState.value)

        // Berechnen und Loeschen
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacerSmall), verticalAlignment = Alignment.Top) {
            val isBerechnenEnabled = remember {
                mutableStateOf(true)
            }

            // Berechnen
            val berechnenFocusManager = LocalFocusManager.current
            // The focus manager is passed on so the handler can drop focus. The handler is built
            // and run within the same click.
            Button(onClick = {
                VerzugszinsrechnerCalculateClick(focusManager = berechnenFocusManager)()
            }, modifier = Modifier.align(Alignment.CenterVertically).weight(0.45F), enabled = isBerechnenEnabled.value, colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.colorPrimary))) {
                // Text im Button
                buttonContent(text = "BERECHNEN")
            }

            val isLoeschenEnabled = remember {
                mutableStateOf(true)
            }

            // Loeschen
            val loeschenFocusManager = LocalFocusManager.current
            // Clear uses its own handler and its own focus manager lookup, and what it resets is
            // decided in that handler.
            Button(onClick = {
                VerzugszinsrechnerClearClick(focusManager = loeschenFocusManager)()
            }, modifier = Modifier.align(Alignment.CenterVertically).weight(0.45F), enabled = isLoeschenEnabled.value, colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.colorPrimary))) {
                // Text im Button
                buttonContent(text = "LÖSCHEN")
            }
        }

        // Tabelle mit den Zinsen
        Column(Modifier.fillMaxSize().weight(1F), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The header row is 30 dp high with 5 dp padding on each side, and the four 0.25
            // weights share the rest equally. For example, 320 dp minus 10 dp padding and three 5
            // dp gaps leaves 295 dp, which is 73.75 dp per column.
            Row(Modifier.background(colorResource(R.color.colorPrimary)).height(30.dp).fillMaxSize().padding(start = spacerSmall, end = spacerSmall), horizontalArrangement = Arrangement.spacedBy(spacerSmall), verticalAlignment = Alignment.Top) {
                // These four white labels head the columns of the grey list below; their equal
                // weights keep the headings evenly spaced.
                Text(text = "Von", Modifier.align(Alignment.CenterVertically).weight(0.25F), color = Color.White)
                Text(text = "Bis", Modifier.align(Alignment.CenterVertically).weight(0.25F), color = Color.White)
                Text(text = "Tage", Modifier.align(Alignment.CenterVertically).weight(0.25F), color = Color.White)
                Text(text = "Zinsen", Modifier.align(Alignment.CenterVertically).weight(0.25F), color = Color.White)
            }
            // Inside content, this is the LazyListScope, and passing it lets
            // VerzugszinsrechnerListContent add the rows lazily. The light grey background still
            // fills the area when there are no rows.
            LazyColumn(Modifier.background(Color(230, 230, 230)).fillMaxSize().weight(1F), content = {
                VerzugszinsrechnerListContent(this)
            })
        }
    }
}

// Done only drops the focus, which closes the keyboard, as in OutlinedTextfieldCommon.
fun clearFocusOnDone(focusManager: FocusManager) {
    focusManager.clearFocus()
}

@Composable
fun labelContent(text: String) {
    // The gray bold text is used as the floating label of the amount field.
    Text(text, color = Color.Gray, fontWeight = FontWeight.Bold)
}

@Composable
fun placeholderContent(text: String) {
    // The placeholder uses the same style as labelContent and is shown as a hint while the amount
    // field is empty.
    Text(text = text, color = Color.Gray, fontWeight = FontWeight.Bold)
}

// Bold white label on the primary-coloured button, as in ButtonCommon.
@Composable
fun buttonContent(text: String) {
    Text(text = text, fontWeight = FontWeight.Bold, color = Color.White)
}
