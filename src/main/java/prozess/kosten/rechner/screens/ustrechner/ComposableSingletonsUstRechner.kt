/*
 * Builds the scrollable form of a sales-tax calculator screen: three single-line numeric text
 * fields for net, tax and gross amounts, then a rate drop-down. Each field reads and writes a
 * state object held by the shared viewModelUstRechner, and after storing new text it calls that
 * field's own changed method on the view model. Pressing any field calls clear on the view model,
 * and a rate selection calls ustSatzSelectionChanged. The Done key only drops focus and starts no
 * calculation itself.
 */
package prozess.kosten.rechner.screens.ustrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.screens.DropDownMenuCommon
import prozess.kosten.rechner.viewmodels.ustrechner.viewModelUstRechner

/**
 * Holds the screen body as a stored composable lambda, so it is built once and reused rather than
 * recreated by each caller.
 */
object ComposableSingletonsUstRechner {
    /**
     * The AnimatedVisibilityScope receiver means this can only be invoked inside an
     * AnimatedVisibility content block; the body itself does not use the receiver.
     */
    internal val screenContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()) //scrollable
                    .padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 10.dp,
                    )
            ) {
                // Each run block gives its field private names for focusManager and
                // interactionSource, so the three nearly identical blocks can reuse the same local
                // names without clashing.
                run {
                    // The view model's state object is used directly, so typing writes straight
                    // into state the view model also reads.
                    val nettoState = viewModelUstRechner.nettoState
                    // The focus manager is read from the composition here because the Done
                    // callback runs outside composition and cannot read it there.
                    val focusManager = LocalFocusManager.current
                    // remember keeps one interaction source across recompositions; a new one each
                    // time would lose the press tracking that the effect below depends on.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Becomes true while a press on this field lasts and false again on release or
                    // cancel.
                    val nettoPressed by interactionSource.collectIsPressedAsState()
                    // tapping a field clears all values, once as the press starts
                    LaunchedEffect(nettoPressed) {
                        // The effect restarts on every change of the key, so a press (false to
                        // true) calls clear and the release (true to false) restarts the effect
                        // but the guard skips it.
                        if (nettoPressed) viewModelUstRechner.clear()
                    }
                    // The new text is stored before nettoTextChanged runs, so that method sees the
                    // updated value; the Number keyboard only suggests digits and the text is not
                    // filtered here.
                    TextField(
                        value = nettoState.value,
                        onValueChange = {
                            nettoState.value = it
                            viewModelUstRechner.nettoTextChanged()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Netto") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        singleLine = true,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Red,
                            focusedIndicatorColor = Color.Red,
                            unfocusedIndicatorColor = Color.Gray,
                            focusedLabelColor = Color.Red,
                            unfocusedLabelColor = Color.Gray
                        )
                    )
                }
                // Same pattern as the net block, bound to the tax state and its own changed
                // method.
                run {
                    val ustState = viewModelUstRechner.ustState
                    val focusManager = LocalFocusManager.current
                    val interactionSource = remember { MutableInteractionSource() }
                    val ustPressed by interactionSource.collectIsPressedAsState()
                    // Same key trick as above: only the press, not the release, reaches clear.
                    LaunchedEffect(ustPressed) {
                        if (ustPressed) viewModelUstRechner.clear()
                    }
                    // The tax text is stored first, then ustTextChanged is called, in the same
                    // order as the net field.
                    TextField(
                        value = ustState.value,
                        onValueChange = {
                            ustState.value = it
                            viewModelUstRechner.ustTextChanged()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("USt.") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        singleLine = true,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Red,
                            focusedIndicatorColor = Color.Red,
                            unfocusedIndicatorColor = Color.Gray,
                            focusedLabelColor = Color.Red,
                            unfocusedLabelColor = Color.Gray
                        )
                    )
                }
                // Same pattern again, bound to the gross state.
                run {
                    val bruttoState = viewModelUstRechner.bruttoState
                    val focusManager = LocalFocusManager.current
                    val interactionSource = remember { MutableInteractionSource() }
                    val bruttoPressed by interactionSource.collectIsPressedAsState()
                    // A press here also calls clear, so pressing any of the three fields runs the
                    // same method.
                    LaunchedEffect(bruttoPressed) {
                        if (bruttoPressed) viewModelUstRechner.clear()
                    }
                    // Gross text is stored before bruttoTextChanged runs, matching the other two
                    // fields.
                    TextField(
                        value = bruttoState.value,
                        onValueChange = {
                            bruttoState.value = it
                            viewModelUstRechner.bruttoTextChanged()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Brutto") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        singleLine = true,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Red,
                            focusedIndicatorColor = Color.Red,
                            unfocusedIndicatorColor = Color.Gray,
                            focusedLabelColor = Color.Red,
                            unfocusedLabelColor = Color.Gray
                        )
                    )
                }
                // Starts as true, so the rate menu is enabled.
                val expandedUstSatz = remember { mutableStateOf(true) }
                // The rates are passed as strings, and the lambda ignores the selected value, so
                // ustSatzSelectionChanged can only learn the choice through satzState, which is
                // passed as value.
                DropDownMenuCommon(
                    isEnabled = expandedUstSatz,
                    value = viewModelUstRechner.satzState,
                    label = "USt-Satz (%)",
                    labelMenu = "USt-Satz auswählen:",
                    elements = arrayOf("5", "7", "16", "19"),
                    onValueChange = { viewModelUstRechner.ustSatzSelectionChanged() }
                )
            }
        }
}
