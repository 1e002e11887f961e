/*
 * Builds a calculator screen. From top to bottom it shows two checkboxes (PV, Haft), a pair of
 * radio buttons (RVG 2013, RVG 2021), a Gebühr button with the current number and description, a
 * slider with minus/plus buttons and min/current/max texts, Hinzufügen and Alles löschen buttons,
 * a lazy list, and a footer with Netto, USt. and Brutto. Every shown value is read from
 * viewModelStrafrechner state during composition, so the screen recomposes when the view model
 * changes it. Every user action goes to a handler defined elsewhere, usually built by a factory
 * call that receives the relevant state and the focus manager. Apart from the enabled flags, the
 * only state created here is the dialog's transition state, which the Gebühr handler, the
 * AnimatedVisibility and the dialog content all share.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

/**
 * Declared as an extension on AnimatedVisibilityScope, so it can only be called where such a scope
 * is the receiver, for example inside an AnimatedVisibility content block. The opt-in covers the
 * experimental animation API used for the dialog.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.StrafrechnerScreenContent()
{
    // Dialog
    val showDialog = remember { MutableTransitionState(false).apply { targetState = false } }

    // Outer layout that stacks all sections with 10 dp gaps and scrolls vertically when they
    // exceed the screen height. It has no bottom padding, so the footer rows reach the lower edge.
    Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp) // Abstände in dp
    )
    {
        // selectableGroup marks the checkboxes and radio buttons as one group for accessibility.
        // SpaceBetween pushes the PV, Haft and RVG blocks to the left edge, the centre and the
        // right edge.
        Row(
                modifier = Modifier
                    .selectableGroup()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween // Abstände in Row
        ) {
            // PV
            run {
                // Remembered, so it keeps its value across recompositions; the checkbox is only
                // clickable while it is true.
                val enabledState = remember { mutableStateOf(true) }
                // This is the view model's state object, not its value. Reading .value below
                // subscribes this scope to changes, and the object itself is handed to the handler
                // so that it can write to it.
                val isPVState = viewModelStrafrechner.isPVState
                // Read during composition and passed to the handler factory, because a click
                // lambda cannot read a CompositionLocal itself.
                val focusManager = androidx.compose.ui.platform.LocalFocusManager.current

                Row()
                {
                    // The checkbox is controlled: it shows only isPVState.value, so a tap changes
                    // the tick only if the handler writes a new value.
                    // StrafrechnerPvCheckBoxChange(...) is called during composition, and its
                    // returned lambda becomes onCheckedChange, rebuilt on each recomposition of
                    // this block.
                    Checkbox(
                    checked = isPVState.value,
                    onCheckedChange = StrafrechnerPvCheckBoxChange( isPVState, focusManager ),
                    enabled = enabledState.value,
                    colors = CheckboxDefaults.colors(
                            checkedColor = Color.Red,
                            checkmarkColor = Color.White
                        )
                    )
                    // Unlike the RVG labels, this label has no clickable modifier, so tapping "PV"
                    // does not toggle the checkbox.
                    Text(
                    text = "PV",
                    modifier = Modifier
                            .padding(start = 3.dp) // Innenabstand in dp
                            .align(Alignment.CenterVertically),
                    color = Color.Gray,
                    )
                }
            }
            // Haft
            run {
                // Same pattern as the PV block: this enabled flag is remembered separately from
                // PV's and gates only this checkbox.
                val enabledState = remember { mutableStateOf(true) }
                val isHaftState = viewModelStrafrechner.isHaftState
                val focusManager = androidx.compose.ui.platform.LocalFocusManager.current

                Row()
                {
                    // Controlled by isHaftState in the same way as PV. The factory gets the state
                    // and the focus manager, and its returned lambda handles the tick.
                    Checkbox(
                    checked = isHaftState.value,
                    onCheckedChange = StrafrechnerHaftCheckBoxChange( isHaftState, focusManager ),
                    enabled = enabledState.value,
                    colors = CheckboxDefaults.colors(
                            checkedColor = Color.Red,
                            checkmarkColor = Color.White
                        )
                    )
                    // Like the PV label, this one is not clickable; only the box itself reacts to
                    // taps.
                    Text(
                    text = "Haft",
                    modifier = Modifier
                            .padding(start = 3.dp) // Innenabstand in dp
                            .align(Alignment.CenterVertically),
                    color = Color.Gray
                    )
                }
            }
            // RVG 2013 / 2021
            run {
                // One enabled flag per radio button; this one gates only the RVG 2013 button, and
                // the 2021 button has its own flag below.
                val enabledState = remember { mutableStateOf(true) }
                // The two RVG options are separate boolean states. Nothing in this layout ties
                // them together, so keeping exactly one of them true is left to the handlers they
                // are passed to.
                val isRVG2013State = viewModelStrafrechner.isRVG2013State
                val isRVG2021State = viewModelStrafrechner.isRVG2021State
                // Used for the RVG 2013 button and label handlers.
                val focusManager = androidx.compose.ui.platform.LocalFocusManager.current

                Row()
                {
                    // Shows isRVG2013State.value as is. Because the RadioButton does not change
                    // its own selection, a click has a visible effect only through the state
                    // written by the handler.
                    RadioButton(
                    selected = isRVG2013State.value,
                    onClick = StrafrechnerRvg2013RadioButton(isRVG2013State, focusManager ),
                    enabled = enabledState.value,
                    colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
                    )
                    // Clicking the label runs its own handler (StrafrechnerRvg2013RadioLabel), not
                    // the one on the radio button itself, so both handlers must keep the same
                    // selection behaviour.
                    Text(
                    text = "RVG 2013",
                    modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable(
                                    onClick = StrafrechnerRvg2013RadioLabel(isRVG2013State, focusManager )
                                ),
                    color = Color.Gray
                    )
                }

                // A separate remembered flag, so the 2021 button can be enabled or disabled
                // independently of the 2013 button.
                val enabledState2021 = remember { mutableStateOf(true) }
                // LocalFocusManager.current is read again. Within the same composition it yields
                // the same manager as focusManager above; the separate name just pairs it with the
                // 2021 handlers.
                val focusManager2021 = androidx.compose.ui.platform.LocalFocusManager.current

                // Second radio row, built the same way as the 2013 row but bound to
                // isRVG2021State.
                Row()
                {
                    // Selected purely from isRVG2021State.value; whether choosing 2021 clears 2013
                    // depends on the handler.
                    RadioButton(
                    selected = isRVG2021State.value,
                    onClick = StrafrechnerRvg2021RadioButton(isRVG2021State, focusManager2021 ),
                    enabled = enabledState2021.value,
                    colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
                    )
                    // Clicking the label uses StrafrechnerRvg2021RadioLabel while the button uses
                    // StrafrechnerRvg2021RadioButton; keep the two consistent.
                    Text(
                    text = "RVG 2021",
                    modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable(
                                    onClick = StrafrechnerRvg2021RadioLabel(isRVG2021State, focusManager2021 )
                                ),
                    color = Color.Gray
                    )
                }
            }
        }
        // Nummer und Tatbestandsmerkmal
        Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp) // Abstände in dp
        ) {
            // Button
            run {
                // A remembered flag, so the Gebühr button's enabled state survives recomposition.
                val enabledState = remember { mutableStateOf(true) } // Flag, ob Button aktiviert
                // Passed into the handler factory together with showDialog.
                val focusManager = androidx.compose.ui.platform.LocalFocusManager.current // FocusManager, um den Fokus zu verwalten

                // The Gebühr button's handler is the only handler in this layout that receives
                // showDialog, so it is the control that can change the dialog's target state and
                // make the AnimatedVisibility below slide the dialog in.
                Button(
                onClick = StrafrechnerGebuehrenButton( focusManager, showDialog),
                modifier = Modifier
                        .align(Alignment.CenterVertically),
                enabled = enabledState.value,
                colors = ButtonDefaults.buttonColors(colorResource(R.color.colorPrimary)
                    )
                )
                {
                    // The label is drawn by buttonLabel, as on the lower buttons.
                    buttonLabel( "Gebühr" )
                }
            }
            // Nummer, aktueller RVG-Tatbestand
            Text(
            text = viewModelStrafrechner.nummerState.value,
            modifier = Modifier
                    .align(Alignment.CenterVertically),
            color = Color.Gray
            )
            // Placed next to the number text, with 5 dp spacing; both texts recompose whenever the
            // corresponding view-model state changes.
            Text(
            text = viewModelStrafrechner.tatbestandState.value,
            modifier = Modifier
                    .align(Alignment.CenterVertically),
            color = Color.Gray
            )
        }

        // Rechner
        run {
            // Modifikations-Algorithmus für den Gebührenspielraum
            run {
                // The state objects are kept rather than their values, so the Slider reads them,
                // and subscribes, where it is composed.
                val enabled = viewModelStrafrechner.isSliderEnabledState
                // Also passed to the slider handler factory, so the factory can write the new
                // thumb position back.
                val sliderPosition = viewModelStrafrechner.sliderState
                // Read immediately, so a change of the range recomposes this whole block and the
                // slider gets the new bounds.
                val valueRange = viewModelStrafrechner.sliderRangeState.value

                // mit Buttons Abzug oder Zuschlag vornehmen
                Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(23.dp),
                horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Minimalgebühr
                    Row(
                    modifier = Modifier
                            .align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.spacedBy(5.dp) // Abstände in dp
                    ) {
                        // The minus button shares the slider's enabled flag, so both step buttons
                        // and the slider are enabled or disabled together. Its handler is passed
                        // as a value rather than built by a factory call, so it receives no state
                        // or focus manager from here.
                        Button(
                        onClick = StrafrechnerMinusButton,
                        modifier = Modifier
                                .size(20.dp),
                        enabled = viewModelStrafrechner.isSliderEnabledState.value,
                        contentPadding = PaddingValues(
                                horizontal = 0.dp,
                                vertical = 0.dp
                            ),
                        colors = ButtonDefaults.buttonColors(colorResource(R.color.colorPrimary))
                        )
                        { minusButtonContent() }
                        // Shown between the minus button and the current fee as the left label of
                        // the slider row.
                        Text(
                        text = viewModelStrafrechner.sliderMinState.value,
                        color = Color.Gray
                        )
                    }

                    // Aktuelle Gebühr
                    Text(
                    text = viewModelStrafrechner.gebuehrState.value,
                    modifier = Modifier
                            .align(Alignment.CenterVertically),
                    color = Color.Gray,
                    fontWeight = FontWeight.Bold
                    )

                    // Maximalgebühr
                    Row(
                    modifier = Modifier
                            .align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.spacedBy(5.dp) // Abstände in dp
                    ) {
                        // Right-hand label, placed before the plus button so the row mirrors the
                        // minus side.
                        Text(
                        text = viewModelStrafrechner.sliderMaxState.value,
                        color = Color.Gray
                        )
                        // Fixed at 20 dp with zero content padding, so the plus content has the
                        // whole square instead of being squeezed by the default button padding;
                        // the minus button is sized the same way.
                        Button(
                        onClick = StrafrechnerPlusButton,
                        modifier = Modifier
                                .size(20.dp),
                        enabled = viewModelStrafrechner.isSliderEnabledState.value,
                        contentPadding = PaddingValues(
                                horizontal = 0.dp,
                                vertical = 0.dp
                            ),
                        colors = ButtonDefaults.buttonColors(colorResource(R.color.colorPrimary))
                        )
                        { plusButtonContent() }
                    }
                }

                // Slider
                Slider(
                value = sliderPosition.value,
                onValueChange = StrafrechnerSliderChange( sliderPosition ),
                modifier = Modifier
                        .height(23.dp),
                enabled = enabled.value,
                valueRange = valueRange,
                colors = SliderDefaults.colors(
                        thumbColor = Color(0xFFB71C1C),
                        activeTrackColor = Color.Red,
                        inactiveTrackColor = Color(0xFFFFEBEE),
                        inactiveTickColor = Color(0xFFEF9A9A),
                    )
                )
            }
        }

        // Buttons
        Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp) // Abstände in dp
        ) {
            // Button 1
            run {
                // A remembered enabled flag for the Hinzufügen button only.
                val enabledState = remember { mutableStateOf(true) } // Flag, ob Button aktiviert
                // Handed to StrafrechnerInsertButton, whose returned lambda is used as the click
                // handler.
                val focusManager = androidx.compose.ui.platform.LocalFocusManager.current // FocusManager, um den Fokus zu verwalten

                // Both buttons in this row have weight 0.45f. Weights are relative, so each gets
                // 0.45 / 0.9 = half of the width left after the 5 dp gap.
                Button(
                onClick = StrafrechnerInsertButton( focusManager),
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.45f),
                enabled = enabledState.value,
                colors = ButtonDefaults.buttonColors(colorResource(R.color.colorPrimary))
                )
                {
                    // Uses the shared white label, like the Gebühr button.
                    buttonLabel( "Hinzufügen" )
                }
            }
            // Button 2
            run {
                // A separate remembered enabled flag, so Alles löschen can be gated independently
                // of Hinzufügen.
                val enabledState = remember { mutableStateOf(true) } // Flag, ob Button aktiviert
                // The same focus manager instance as above, read again for this handler.
                val focusManager = androidx.compose.ui.platform.LocalFocusManager.current // FocusManager, um den Fokus zu verwalten

                // The handler is built by StrafrechnerDeleteAllButton from the focus manager
                // alone; no view-model state is passed from here.
                Button(
                onClick = StrafrechnerDeleteAllButton( focusManager),
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.45f),
                enabled = enabledState.value,
                colors = ButtonDefaults.buttonColors(colorResource(R.color.colorPrimary))
                )
                {
                    // Shares the white label composable, so its text colour matches the other
                    // buttons.
                    buttonLabel( "Alles löschen" )
                }
            }
        }

        // Baum
        Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top
        ) {
            // Konsoleigenschaften
            Row(
                    modifier = Modifier
                        .background(colorResource(R.color.colorPrimary))
                        .fillMaxWidth()
                        .padding(5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
            )
            {
                // Tab Name/Nummer
                run {
                    // Column header for the list entries; SpaceBetween places it at the left edge
                    // and the Gebühr header at the right.
                    Text(
                    text = "Gebührentatbestand",
                    modifier = Modifier
                            .align(Alignment.CenterVertically),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                    )
                }
                // Tab gebuehr
                run {
                    // Right-hand header above the fee column of the list entries.
                    Text(
                    text = "Gebühr",
                    modifier = Modifier
                            .align(Alignment.CenterVertically),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                    )
                }
            }

            // Datenknoten
            LazyColumn(
                    modifier = Modifier
                        .background(Color(230, 230, 230))
                        .fillMaxSize()
                        .weight(1f),
                    content = StrafrechnerListContent
            )

            // Fusszeile: Beschriftungen
            Row(
                    modifier = Modifier
                        .background(colorResource(R.color.colorPrimary))
                        .fillMaxWidth()
                        .padding(start = 5.dp, top = 2.dp, end = 5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
            )
            {
                // The three footer labels and the three amounts below them all use weight 0.33f
                // and the same 5 dp side padding, so each label sits in the same third of the
                // width as its amount.
                Text(
                text = "Netto:",
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                color = Color.White,
                fontWeight = FontWeight.Bold
                )
                // The 19% is fixed text here; the amount below comes from ustState and is not
                // derived from this label.
                Text(
                text = "USt. 19%:",
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                color = Color.White,
                fontWeight = FontWeight.Bold
                )
                // Last third of the label row, above bruttoState.
                Text(
                text = "Brutto:",
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                color = Color.White,
                fontWeight = FontWeight.Bold
                )
            }

            // Fusszeile: Beträge
            Row(
                    modifier = Modifier
                        .background(colorResource(R.color.colorPrimary))
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp, bottom = 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
            )
            {
                // Text links
                run {
                    // Net amount text from the view model, in the left third under "Netto:".
                    Text(
                    text = viewModelStrafrechner.nettoState.value,
                    modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(0.33f),  // Definiere die Gewichtung für die Zelle
                    color = Color.White,
                    )
                }
                // Text mittig
                run {
                    // Tax amount text, in the middle third under the USt. label.
                    Text(
                    text = viewModelStrafrechner.ustState.value,
                    modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(0.33f),  // Definiere die Gewichtung für die Zelle
                    color = Color.White,
                    )
                }
                // Text rechts
                run {
                    // Gross amount text, in the right third under "Brutto:".
                    Text(
                    text = viewModelStrafrechner.bruttoState.value,
                    modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(0.33f),  // Definiere die Gewichtung für die Zelle
                    color = Color.White,
                    )
                }
            }
        }
    }

    // Dialog - Animation
    AnimatedVisibility(
            visibleState = showDialog,
            enter = slideInVertically(
            initialOffsetY = StrafrechnerSlideInOffset,
            animationSpec = tween( durationMillis = 350 )
        ),
            exit = slideOutVertically(
            targetOffsetY = StrafrechnerSlideOutOffset,
            animationSpec = tween( durationMillis = 350 )
            )
    ) {
        // The dialog slides in and out over 350 ms each way, with offsets from
        // StrafrechnerSlideInOffset and StrafrechnerSlideOutOffset. The content receives the same
        // state so it can be shown and hidden from within.
        StrafrechnerVisibilityContent( showDialog )
    }
}

/*
Weiße Beschriftung eines Buttons
 */
@Composable
internal fun buttonLabel(text: String) {
    // Used for the Gebühr, Hinzufügen and Alles löschen buttons, whose background is the primary
    // colour. The text is shown unchanged; only the colour is fixed here.
    Text(text = text, color = Color.White)
}
