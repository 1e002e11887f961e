package prozess.kosten.rechner.screens.bussgeldverfahren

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/**
 * This builds the fine proceedings screen: PV and RVG choices, a fee button with its number and
 * description, a fee slider with min and max buttons, the list area with net, VAT and gross
 * totals, and a "Tabellenauswahl" panel. The panel is emitted after the main column and is shown
 * or hidden only through stateVisibility.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedVisibilityScope.BussgeldverfahrenScreenContent() {

    // State der Animation.
    val stateVisibility = remember {
        // Initial and target state are both false, so the table overlay starts hidden and no slide
        // runs on first composition. Changing targetState to true or false is what starts the 350
        // ms enter or exit animation.
        MutableTransitionState(initialState = false)
            .apply {
                // Die targetState ist der Ziel-Zustand und wird geändert, wenn der Dialog angezeigt und wieder ausgeblendet werden soll.
                targetState = false
            }
    }

    Column (
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 10.dp, end = 10.dp, top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // selectableGroup marks the PV checkbox and both RVG radio buttons as one selection group
        // for accessibility services.
        Row(modifier = Modifier
            .selectableGroup()
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {

            // ###############################   Checkbox PV
            val isCBEnabledState: MutableState<Boolean> = remember { mutableStateOf(true) }
            // The checked value is taken from viewModelBussgeldverfahren rather than remembered
            // here, so it is not reset when this composable leaves and re-enters composition.
            val isCheckStatePV: MutableState<Boolean> = viewModelBussgeldverfahren.isPVState
            // Each control clears focus on change so that a previously focused input does not stay
            // focused after a selection.
            val fmPV = LocalFocusManager.current // Localer Instanz für die Anforderung der aktuellen Focusanzeige bzw. die mögliche Fokus Definition.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Checkbox(
                    // Stand des Controls.
                    checked = isCheckStatePV.value,
                    // Man muss das Event explizit übergeben.
                    onCheckedChange = GebuehrSelectedCheckChange(isCheckStatePV, fmPV),
                    // Ist das Control aktiviert oder nicht.
                    enabled = isCBEnabledState.value,
                    // Control Farben definieren.
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color.Red,
                        checkmarkColor = Color.White,
                    )
                )

                // Der Text wird NICHT Programmseitig verändert.
                Text(
                    "PV",
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .align(alignment = Alignment.CenterVertically),
                    color = Color.Gray
                )
            }

            // ###############################   Radiobutton RVG 2013

            val isRBEnabledState2013: MutableState<Boolean> = remember { mutableStateOf(true) }
            // Selecting this option writes true to its own state and false to isCheckState2021
            // (RadioRvg2013ButtonClick / RadioRvg2013LabelClick), then recomputes the fee.
            val isCheckState2013: MutableState<Boolean> = viewModelBussgeldverfahren.isRVG2013State
            val fm2013 = LocalFocusManager.current // Localer Instanz für die Anforderung der aktuellen Focusanzeige bzw. die mögliche Fokus Definition.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = isCheckState2013.value,
                    onClick = RadioRvg2013ButtonClick(isCheckState2013, fm2013),
                    enabled = isRBEnabledState2013.value,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color.Red,
                    ),
                )
                // The label repeats the RadioButton's onClick, so tapping the text selects the
                // option too. Keep both handlers identical when changing the selection logic.
                Text(
                    "RVG 2013",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .clickable(onClick = RadioRvg2013LabelClick(isCheckState2013, fm2013)),
                    color = Color.Gray,
                )
            }

            // ###############################   Radiobutton RVG 2021

            val isRBEnabledState2021: MutableState<Boolean> = remember { mutableStateOf(true) }
            // As with RVG 2013, a click writes true to isRVG2021State and false to the other
            // option's state.
            val isCheckState2021: MutableState<Boolean> = viewModelBussgeldverfahren.isRVG2021State
            val fm2021 = LocalFocusManager.current // Localer Instanz für die Anforderung der aktuellen Focusanzeige bzw. die mögliche Fokus Definition.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = isCheckState2021.value,
                    onClick = RadioRvg2021ButtonClick(isCheckState2021, fm2021),
                    enabled = isRBEnabledState2021.value,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color.Red,
                    ),
                )
                // The label repeats the RadioButton's onClick so the text is tappable as well.
                // Both handlers must stay in step.
                Text("RVG 2021",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .clickable(onClick = RadioRvg2021LabelClick(isCheckState2021, fm2021)),
                    color = Color.Gray,
                )
            }

        }

        // This row holds the button that opens the table panel, followed by the currently chosen
        // number and description.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.Top
        ) {
            // #################### Button, der die Tabellenauswahl einblendet.

            val isBButtonEnabledState: MutableState<Boolean> = remember { mutableStateOf(true) }
            val fm = LocalFocusManager.current // Localer Instanz für die Anforderung der aktuellen Focusanzeige bzw. die mögliche Fokus Definition.

            // FillGebuehrenListeClick fills the fee list, then sets targetState to true, which starts
            // the slide-in from below (2000 px, BussgeldverfahrenSlideInOffset), and clears focus last.
            Button(
                onClick = FillGebuehrenListeClick(fm, stateVisibility),
                modifier = Modifier.align(Alignment.CenterVertically),
                // Ist das Control aktiviert oder nicht.
                enabled = isBButtonEnabledState.value,
                colors = ButtonDefaults.buttonColors(backgroundColor =  colorResource(R.color.colorPrimary))
            ) {
                // Button-Text.
                Text("Gebühr")
            }
            // The number and description come straight from view model state. Whatever sets them
            // there changes this row on the next recomposition.
            Text(
                viewModelBussgeldverfahren.nummerState.value,
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = Color.Gray
            )
            Text(
                viewModelBussgeldverfahren.tatbestandState.value,
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = Color.Gray
            )
        }

        // The fixed 23 dp height holds the 20 dp plus and minus buttons. The outer buttons sit at
        // the edges and the current fee sits between them via SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(23.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // The minus button lowers the fee by 1 through minus(), never below the range start.
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // #####################   Geringere Gebühr des Sliders

                // Anfasser 1 / Handler
                Button(
                    onClick = MinusClick,
                    modifier = Modifier.size(20.dp),
                    // Ist das Control aktiviert oder nicht.
                    enabled = viewModelBussgeldverfahren.isSliderEnabledState.value,
                    colors = ButtonDefaults.buttonColors(backgroundColor =  colorResource(R.color.colorPrimary)),
                    // Kein Innenabstand für den Inhalt des Buttons.
                    contentPadding = PaddingValues(0.dp,0.dp),
                ) {
                    minusButtonContent(this)
                }

                // This shows the lower bound text as kept by the view model. It is not derived
                // from sliderRangeState in this composable.
                Text(viewModelBussgeldverfahren.sliderMinState.value, color = Color.Gray)
            }

            // #####################   Center des Sliders um die Gebühr anzuzeigen.
            Text(
                text = viewModelBussgeldverfahren.gebuehrState.value,
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically),
                color = Color.Gray,
                fontWeight = FontWeight.Bold
            )

            // This mirrors the minus button: plus() raises the fee by 1, never above the range end.
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // #####################   Höhere Gebühr des Sliders

                Text(text = viewModelBussgeldverfahren.sliderMaxState.value, color = Color.Gray)

                // Anfasser 1 / Handler
                Button(
                    onClick = PlusClick,
                    modifier = Modifier.size(20.dp),
                    enabled = viewModelBussgeldverfahren.isSliderEnabledState.value,
                    colors = ButtonDefaults.buttonColors(backgroundColor =  colorResource(R.color.colorPrimary)),
                    // Kein Innenabstand für den Inhalt des Buttons.
                    contentPadding = PaddingValues(0.dp,0.dp),
                ) {
                    plusButtonContent(this)
                }
            }

        }

        // #####################   Der Slider mit dem vorgegebenen Bereich

        val stateSliderEnabled: MutableState<Boolean> = viewModelBussgeldverfahren.isSliderEnabledState
        // The Slider reads and writes this same state object, so the plus and minus buttons and
        // the drag gesture all move one shared value.
        val state: MutableState<Float> = viewModelBussgeldverfahren.sliderState
        // The range is read from the view model on each composition, so a new sliderRangeState
        // value takes effect on the next recomposition. The plus and minus buttons keep to the
        // same range in the view model.
        val range: ClosedFloatingPointRange<Float> = viewModelBussgeldverfahren.sliderRangeState.value

        // Dragging writes sliderState and, like the plus and minus buttons, updates the bold fee
        // text through sliderValueChanged().
        Slider(
            value = state.value,
            onValueChange = BussgeldverfahrenSliderValueChanged(state),
            modifier = Modifier.height(23.dp),
            enabled = stateSliderEnabled.value,
            valueRange = range,
            colors = SliderDefaults.colors(
                thumbColor = Color(0xFFB71C1C),
                activeTrackColor = Color(0xFFFF0000),
                inactiveTrackColor = Color(0xFFFFEBEE),
                inactiveTickColor = Color(0xFFEF9A9A),
            )
        )

        // #####################   Die Buttons (hinzufügen / löschen) für die Liste.

        // Die Buttons Jetzt mit gleichen Gewichtungen versehen, damit die richtig angeordnet sind.
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.Top
        ) {

            val isBAddButtonEnabledState: MutableState<Boolean> = remember { mutableStateOf(true) }
            val fm = LocalFocusManager.current // Localer Instanz für die Anforderung der aktuellen Focusanzeige bzw. die mögliche Fokus Definition.

            Button(
                onClick = InsertClick(fm),
                modifier = Modifier
                    .align(
                        Alignment.CenterVertically
                    )
                    .weight(0.45f),
                // Ist das Control aktiviert oder nicht.
                enabled = isBAddButtonEnabledState.value,
                colors = ButtonDefaults.buttonColors(backgroundColor =  colorResource(R.color.colorPrimary))
            ) {
                // Button-Text.
                Text("Hinzufügen")
            }

            val isBDelButtonEnabledState: MutableState<Boolean> = remember { mutableStateOf(true) }

            Button(
                onClick = DeleteAllClick(fm),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.45f),
                // Ist das Control aktiviert oder nicht.
                enabled = isBDelButtonEnabledState.value,
                colors = ButtonDefaults.buttonColors(backgroundColor =  colorResource(R.color.colorPrimary))
            ) {
                // Button-Text.
                Text("Alles löschen")
            }
        }

        // #####################   Die LazyColumn mit den Liste. Die Rechnung.

        Column (
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // #####################   Die Überschrift

            Row(modifier = Modifier
                .background(colorResource(R.color.colorPrimary))
                .fillMaxWidth()
                .padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // #############################   Überschrift

                Text(
                    "Gebührentatbestand",
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    "Gebühr",
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }

            // #####################   Die Liste mit den Tabelleneinträgen
            LazyColumn(
                modifier = Modifier
                    .background(color = Color(230, 230, 230))
                    .fillMaxSize()
                    .weight(1f),
            ) {
                BussgeldverfahrenLazyColumnContent(this)
            }

            // #####################   Die Summendarstellung
            Row(modifier = Modifier
                .background(colorResource(R.color.colorPrimary))
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp, top = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // #############################   Netto

                Text(
                    "Netto:",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(0.33f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )

                // #############################   UST

                Text(
                    "USt. 19%:",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(0.33f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )

                // #############################   Brutto

                Text(
                    "Brutto:",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(0.33f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )

            }

            // #####################   Die Summen

            Row(modifier = Modifier
                .background(colorResource(R.color.colorPrimary))
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp, bottom = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // #############################   Netto

                Text(
                    viewModelBussgeldverfahren.nettoState.value,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(0.33f),
                    color = Color.White,
                )

                // #############################   UST

                Text(
                    viewModelBussgeldverfahren.ustState.value,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(0.33f),
                    color = Color.White,
                )

                // #############################   Brutto

                Text(
                    viewModelBussgeldverfahren.bruttoState.value,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(0.33f),
                    color = Color.White,
                )

            }
        }

    }

    // ###########################   Rahmenelement für die Tabellenauswahl


    AnimatedVisibility(
            visibleState = stateVisibility,
            enter = slideInVertically(
                initialOffsetY = BussgeldverfahrenSlideInOffset,
                animationSpec = tween(350)
            ),
            exit = slideOutVertically(
                targetOffsetY = BussgeldverfahrenSlideOutOffset,
                animationSpec = tween(350)
            )
    ) {

            BussgeldverfahrenAnimatedContent(stateVisibility)

    }
}
