/*
 * Renders the Sozialrechner fee screen: a choice between RVG 2013 and RVG 2021, a "Gebühr" button
 * showing the chosen number and Tatbestand, a fee slider with min, max, current value and step
 * buttons, "Hinzufügen" and "Alles löschen" buttons, a list with a header, and a Netto/USt/Brutto
 * footer. Every shown value comes from a state object on viewModelSozialrechner, read through
 * .value, so Compose recomposes the screen whenever the view model changes them; nothing is
 * calculated here. Each user action goes to a handler built by a factory call or held in a value
 * declared elsewhere, which receives only the state objects or focus manager it needs. One
 * remembered MutableTransitionState is shared by the "Gebühr" handler, an AnimatedVisibility block
 * and SozialrechnerGebuehrContent, which the block slides in and out over 350 ms.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

/**
 * Builds one vertically scrolling column whose sections run top to bottom as listed in the file
 * overview, then declares the animated Gebühr block after it. The composable reads state and wires
 * handlers but writes no state itself.
 */
@Composable
fun AnimatedVisibilityScope.SozialrechnerAnimatedContent() {
    // Starts hidden, and targetState is set to the same false value, so no enter animation runs on
    // first composition. remember keeps this one instance across recompositions, so a change made
    // to it by a handler survives the next recomposition. The same object reaches
    // FillGebuehrenAction, AnimatedVisibility and SozialrechnerGebuehrContent, and it is the only
    // link between the button and the sliding block.
    val cachedState = remember { MutableTransitionState(false).apply { targetState = false } }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 10.dp, end = 10.dp, top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        //StartRadioButton
        Row(
            modifier = Modifier
                .selectableGroup()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            //RadioButton 1
            var rvg2013Enabled by remember { mutableStateOf(true) }

            // Reads only isRVG2013State. Its handlers set it and clear the 2021 state when this
            // option is clicked.
            var rvg2013Selected = viewModelSozialrechner.isRVG2013State
            // Read from the composition and passed to both 2013 click handlers, so the handlers
            // can act on focus without calling into Compose themselves.
            var rvg2013FocusManager = LocalFocusManager.current

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // selected reads .value from the view model state, so the mark moves whenever
                // either option's state changes, not only on a click here.
                RadioButton(
                    selected = rvg2013Selected.value,
                    onClick = SelectRvg2013RadioAction(rvg2013Selected, rvg2013FocusManager),
                    enabled = rvg2013Enabled,
                    colors = RadioButtonDefaults.colors(Color.Red)
                )
                // The label has its own click handler built with the same arguments as the radio
                // button, so tapping the text gives a second target for the same selection.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = SelectRvg2013LabelAction(rvg2013Selected, rvg2013FocusManager)),
                    text = "RVG 2013",
                    color = Color.Gray
                )
            }

            //RadioButton 2
            var rvg2021Enabled by remember { mutableStateOf(true) }

            // Mirror of the 2013 option. This state object is what the 2013 handlers clear, and
            // what the 2021 handlers receive here.
            var rvg2021Selected = viewModelSozialrechner.isRVG2021State
            // Passed to both 2021 handlers in the same way as for the 2013 option.
            var rvg2021FocusManager = LocalFocusManager.current
            // Same structure as the 2013 row: a radio button and a clickable label. Because both
            // rows sit in the selectableGroup parent, accessibility services treat the two options
            // as one group.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Marked only while isRVG2021State holds true. Its click handler is built fresh
                // with the current state object and focus manager on each recomposition.
                RadioButton(
                    selected = rvg2021Selected.value,
                    onClick = SelectRvg2021RadioAction(rvg2021Selected, rvg2021FocusManager),
                    enabled = rvg2021Enabled,
                    colors = RadioButtonDefaults.colors(Color.Red)
                )
                // Gives a second click target for the 2021 option, parallel to the 2013 label.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = SelectRvg2021LabelAction(rvg2021Selected, rvg2021FocusManager)),
                    text = "RVG 2021",
                    color = Color.Gray
                )
            }
        }//Ende StartRadioButton

        //StartBetragEingabeButton
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            //Button 1
            var enabled by remember { mutableStateOf(true) }
            // Handed to FillGebuehrenAction together with cachedState.
            var focusManager = LocalFocusManager.current

            // Only this button passes cachedState to its handler. The "Hinzufügen" and "Alles
            // löschen" handlers take the focus manager only.
            Button(
                modifier = Modifier.align(Alignment.CenterVertically),
                onClick = FillGebuehrenAction(focusManager, cachedState),
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary))
            ) {
                // The escaped character is ü, so this label reads "Gebühr".
                Text(
                    modifier = Modifier,
                    text = "Geb\u00fchr",
                    color = Color.White
                )
            }

            // Shows nummerState as-is. Whatever string the view model holds, including an empty
            // one, appears beside the button.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = viewModelSozialrechner.nummerState.value,
                color = Color.Gray
            )

            // Shows tatbestandState next to the number. Both texts update when a handler writes to
            // those states.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = viewModelSozialrechner.tatbestandState.value,
                color = Color.Gray
            )
        }
        //Ende StartBetragEingabeButton

        //StartScrollbar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(23.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            //Start Slider Min
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalAlignment = Alignment.Top,
            ) {
                // minusOnClick is passed as a ready-made value and not built by a factory, so this
                // button gets no state or focus manager from here. Its enabled flag comes from
                // isSliderEnabledState, the same state the slider and the plus button read, so all
                // three switch on and off together.
                Button(
                    modifier = Modifier.size(20.dp),
                    onClick = minusOnClick,
                    enabled = viewModelSozialrechner.isSliderEnabledState.value,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary)),
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    content = {
                        minusButtonContent()
                    }
                )
                // Lower end label, taken as text from sliderMinState and not derived from
                // sliderRangeState here.
                Text(
                    text = viewModelSozialrechner.sliderMinState.value,
                    color = Color.Gray
                )
            }
            //Ende Slider Min

            //Start Wert
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = viewModelSozialrechner.gebuehrState.value,
                fontWeight = FontWeight.Bold,
                color = Color.Gray
            )
            //Ende Wert

            //Start Slider Max
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalAlignment = Alignment.Top,
            ) {
                // Upper end label from sliderMaxState, mirrored on the right side of the row by
                // SpaceBetween.
                Text(
                    text = viewModelSozialrechner.sliderMaxState.value,
                    color = Color.Gray
                )
                // Same 20 dp size and zero content padding as the minus button, so
                // plusButtonContent fills the whole square.
                Button(
                    modifier = Modifier.size(20.dp),
                    onClick = plusOnClick,
                    enabled = viewModelSozialrechner.isSliderEnabledState.value,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary)),
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    content = {
                        plusButtonContent()
                    }
                )
            }
            //Ende Slider Max
        }

        // The state holders themselves are captured, not their values, so the change handler below
        // can write to sliderState while the slider reads .value.
        val sliderEnabledState = viewModelSozialrechner.isSliderEnabledState
        // Holds the slider's position. Only SozialrechnerSliderChange receives this object, so
        // drags update it through that handler.
        val sliderState = viewModelSozialrechner.sliderState
        val sliderRangeState = viewModelSozialrechner.sliderRangeState

        // value, valueRange and enabled are all read from view model state on each recomposition.
        // A new range or position set elsewhere therefore moves the thumb without any code here.
        Slider(
            modifier = Modifier.height(23.dp),
            value = sliderState.value,
            onValueChange = SozialrechnerSliderChange(sliderState),
            valueRange = sliderRangeState.value,
            enabled = sliderEnabledState.value,
            colors = SliderDefaults.colors(
                thumbColor = Color(0xFFB71C1C),
                activeTrackColor = Color(0xFFFF0000),
                inactiveTrackColor = Color(0xFFFFEBEE),
                inactiveTickColor = Color(0xFFEF9A9A)
            )
        )
        //Ende ScrollbarBereich

        //StartBetragEingabeButton
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            //Button 1
            var insertEnabled by remember { mutableStateOf(true) }
            // Only this focus manager is passed to SozialrechnerInsertAction. The insert handler
            // gets no list or slider state from this composable.
            var insertFocusManager = LocalFocusManager.current

            // Both buttons in this row have weight 0.45. Weights split the leftover width in
            // proportion, so 0.45 to 0.45 gives each half of the row minus the 5 dp gap.
            Button(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.45f),
                onClick = SozialrechnerInsertAction(insertFocusManager),
                enabled = insertEnabled,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary)
                )
            ) {
                // The escaped character is ü, so this label reads "Hinzufügen".
                Text(
                    text = "Hinzuf\u00fcgen",
                    color = Color.White
                )
            }

            //Button 2
            var deleteAllEnabled by remember { mutableStateOf(true) }
            var deleteAllFocusManager = LocalFocusManager.current

            // DeleteAllAction likewise receives only its focus manager. Any clearing of list and
            // totals happens inside that handler.
            Button(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.45f),
                onClick = DeleteAllAction(deleteAllFocusManager),
                enabled = deleteAllEnabled,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary)
                )
            ) {
                // The escaped character is ö, so this label reads "Alles löschen".
                Text(
                    text = "Alles l\u00f6schen",
                    color = Color.White
                )
            }

        }
        //Ende StartBetragEingabeButton

        //Start Liste
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            //Start Tabellenkopf
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorPrimary))
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The header row uses SpaceBetween, so this title sits at the left edge while the
                // fee title sits at the right, above the two sides of each list row.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = "Geb\u00fchrentatbestand",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                // Right-hand column title. The list items are drawn by SozialrechnerListContent,
                // declared elsewhere.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = "Geb\u00fchr",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            //Ende Tabellenkopf

            LazyColumn(
                modifier = Modifier
                    .background(Color(230, 230, 230))
                    .fillMaxSize()
                    .weight(1f),
                content = SozialrechnerListContent
            )

            //Start Summen
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorPrimary))
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 2.dp, end = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Each label has weight 0.33, so the three labels split the row into equal thirds.
                // The values below use the same weights and stay aligned under them.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                    text = "Netto:",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                // This label text is fixed. The value shown under it comes from ustState and is
                // not computed here.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                    text = "USt. 19%:",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                // Last third of the label row. Its value is bruttoState in the row below.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                    text = "Brutto:",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }

            // The label row has only top padding and this value row has only bottom padding.
            // Together the two rows look like one primary-colored band.
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorPrimary))
                    .fillMaxWidth()
                    .padding(start = 5.dp, end = 5.dp, bottom = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Netto value, placed under "Netto:" by the shared 0.33 weight.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                    text = viewModelSozialrechner.nettoState.value,
                    color = Color.White
                )
                // Shows ustState as-is under the "USt. 19%:" label.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                    text = viewModelSozialrechner.ustState.value,
                    color = Color.White
                )
                // Brutto value, the last of the three totals read from the view model.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.33f),
                    text = viewModelSozialrechner.bruttoState.value,
                    color = Color.White
                )
            }
            //Ende Summen
        }
        //Ende Liste
    }

    // Overlay that slides in vertically once cachedState is switched to visible
    AnimatedVisibility(
        visibleState = cachedState,
        enter = slideInVertically(
            initialOffsetY = SozialrechnerSlideInOffset,
            animationSpec = tween(350)
        ),
        exit = slideOutVertically(
            targetOffsetY = SozialrechnerSlideOutOffset,
            animationSpec = tween(350)
        )
    ) {
        // The overlay content receives the same cachedState instance that drives this
        // AnimatedVisibility, so it reads the very state that controls its own visibility.
        SozialrechnerGebuehrContent(cachedState)
    }
}
