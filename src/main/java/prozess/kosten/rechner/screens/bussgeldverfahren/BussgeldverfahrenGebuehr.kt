/*
 * Shows a fee picker panel: a header row with a title and a back button, above a scrolling list of
 * fee entries read from viewModelBussgeldverfahrenGebuehr.listState. Tapping a selectable entry
 * updates the shared selectedIndexState, passes the entry to viewModelBussgeldverfahren through
 * selectedItem, calls gebuehrSelected(), and then sets the caller's transition state to false.
 * Choosing an entry and pressing back both close the panel through that same flag, so the caller
 * that owns the state controls how the panel appears and disappears.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahrenGebuehr

/**
 * The state parameter is owned by the caller, and this screen only ever writes false to its
 * targetState, which asks the transition to move to hidden.
 */
@Composable
fun BussgeldverfahrenGebuehrScreen(state: MutableTransitionState<Boolean>) {


    Column(
            modifier = Modifier
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Two one-pixel dividers, dark over lighter, draw a two-tone line above the header.
        Divider(
                color = Color(0xFF444444),
                thickness = 1.dp)
        Divider(
                color = Color(0xFF666666),
                thickness = 1.dp)

        // With SpaceBetween, the title sits at the start and the back button at the end of the
        // header.
        Row(
                modifier =
                Modifier
                        .background(colorResource(R.color.colorPrimary))
                        .fillMaxWidth()
                        .padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top) {

            Text(
                    modifier = Modifier
                            .align(CenterVertically),
                    text = "Die Gebühr auswählen:",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
            )

            // Zero horizontal and vertical padding lets the button shrink to the size of its
            // content.
            val values = PaddingValues(0.dp, 0.dp)
            // This "ZURÜCK" button has zero padding. Its only effect is to close the panel
            // without changing the selection.
            Button(
                    onClick = {
                        state.targetState = false
                    },
                    colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.colorPrimary)
                    ),
                    contentPadding = values

            ) { ComposableSingletonsBussgeldverfahrenGebuehr.backButton(this) }


        }

        // The list background matches the unselected row colour, so only the highlighted row
        // stands out.
        LazyColumn(
                modifier = Modifier
                        .background(Color(0xFFE6E6E6))
                        .fillMaxSize()

        ) {

            // The position given by itemsIndexed is what gets stored as the selection, so it must
            // match the entry's place in listState.
            itemsIndexed(viewModelBussgeldverfahrenGebuehr.listState) { index, verteidigergebuehr ->

                val isSelected = index == viewModelBussgeldverfahrenGebuehr.selectedIndexState.value

                // Each row is 45dp high and shows the heading, number and offence text side by
                // side.
                Row(

                        modifier = Modifier
                                .background(
                                        shape = RectangleShape,
                                        color = if (isSelected) Color.LightGray else Color(0xFFE6E6E6)
                                )
                                .height(45.dp)
                                .fillMaxSize()
                                .padding(start = 5.dp)
                                .selectable(
                                        selected = isSelected,
                                        onClick = {
                                            // Entries containing "---" are section headers and cannot be selected
                                            if (!verteidigergebuehr.ueberschrift.contains("---")) {
                                                // This toggles the selection: clicking a new row
                                                // stores its index, and clicking the highlighted row
                                                // again clears it.
                                                if (viewModelBussgeldverfahrenGebuehr.selectedIndexState.value != index) {
                                                    viewModelBussgeldverfahrenGebuehr.selectedIndexState.value =
                                                            index
                                                }else {
                                                    // -1 matches no index in the list, so no row is
                                                    // drawn highlighted. For example, with row 3
                                                    // selected, clicking row 3 stores -1.
                                                    viewModelBussgeldverfahrenGebuehr.selectedIndexState.value =
                                                            -1
                                                }
                                                // This runs after either branch, so the view model
                                                // receives the clicked entry whether the row was
                                                // selected or toggled off.
                                                viewModelBussgeldverfahren.selectedItem = verteidigergebuehr
                                                // The selected entry has to be assigned before this
                                                // call, so gebuehrSelected() works with the entry
                                                // that was just clicked.
                                                viewModelBussgeldverfahren.gebuehrSelected()

                                                // Closing happens only after the view model has been
                                                // updated, and header rows never reach this point.
                                                state.targetState = false
                                            }
                                        }
                                ),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.Top) {

                    // The heading is bold to set it apart from the number and offence text that
                    // follow.
                    Text(
                            modifier = Modifier
                                    .align(CenterVertically),
                            text = verteidigergebuehr.ueberschrift,
                            color = colorResource(R.color.colorPrimary),
                            fontWeight = FontWeight.Bold,
                    )


                    Text(
                            modifier = Modifier
                                    .align(CenterVertically),
                            text = verteidigergebuehr.nummer,
                            color =colorResource(R.color.colorPrimary)
                    )

                    Text(
                            modifier = Modifier
                                    .align(CenterVertically),
                            text = verteidigergebuehr.tatbestand,
                            color = colorResource(R.color.colorPrimary)
                    )
                }

                // A light divider follows every entry, headers included.
                Divider(
                        color = Color.LightGray,
                        thickness = 1.dp)
            }

        }

    }


}
