/*
 * Shows a picker for fees, listing the entries of viewModelStrafrechnerGebuehr.listState under a
 * header row with a title and a back button. Tapping a row that is not a separator toggles the
 * highlighted index in viewModelStrafrechnerGebuehr, passes the item to viewModelStrafrechner by
 * setting selectedItem and then calling gebuehrSelected(), and sets the caller's transition state
 * to false. The back button sends only that last signal, so the shared MutableTransitionState is
 * the one link back to the caller.
 */
package prozess.kosten.rechner.screens.strafrechner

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechnerGebuehr

/**
 * The caller owns state, and this screen only ever writes false to its targetState, either from
 * the back button or after a row is chosen.
 */
@Composable
fun StrafrechnerGebuehrScreen(
    state: MutableTransitionState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Two 1 dp dividers in different greys are drawn back to back to form a two-tone line
        // above the header.
        Divider(
            color = Color(0xff444444),
            thickness = 1.dp
        )
        Divider(
            color = Color(0xff666666),
            thickness = 1.dp
        )
        // SpaceBetween puts the title at the left edge and the back button at the right edge of
        // the primary-coloured bar.
        Row (
            modifier = Modifier.background(colorResource(R.color.colorPrimary))
                .fillMaxWidth()
                .padding(5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = "Die Gebühr auswählen:",
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            // Shows "ZURÜCK". Its only effect is the same targetState change a row selection
            // makes.
            Button(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.colorPrimary)
                ),
                contentPadding = PaddingValues(0.dp, 0.dp),
                onClick = {
                    state.targetState = false
                }, content = {
                    backButtonContent()
                }
            )
        }
        // The list fills the rest of the column, and its background matches the unselected row
        // colour, so only the highlighted row stands out.
        LazyColumn (
            modifier = Modifier.background(Color(0xffe6e6e6))
                .fillMaxSize(),
        ) {
            // Selection is tracked by position in this list, not by item, so a highlight stays on
            // the same index if the list changes underneath it.
            val listState = viewModelStrafrechnerGebuehr.listState
                // Each row compares its index with selectedIndexState for both the LightGray
                // highlight and the selectable flag. The value -1 matches no row. A heading
                // containing "---" anywhere returns early and leaves the index, the view model and
                // the transition state untouched.
                itemsIndexed(
                    listState,
                    itemContent = {index, item ->
                        Row(modifier = Modifier.background(
                            if (index == viewModelStrafrechnerGebuehr.selectedIndexState.value)
                                Color.LightGray
                            else Color(0xffe6e6e6)
                        )
                            .height(45.dp)
                            .fillMaxSize()
                            .padding(start = 5.dp)
                            .selectable(
                                selected = (index == viewModelStrafrechnerGebuehr.selectedIndexState.value),
                                onClick = {
                                    // Separator rows cannot be selected
                                    if (item.ueberschrift.contains("---"))
                                        return@selectable
                                    if (viewModelStrafrechnerGebuehr.selectedIndexState.value != index)
                                        viewModelStrafrechnerGebuehr.selectedIndexState.value = index
                                    else
                                        viewModelStrafrechnerGebuehr.selectedIndexState.value = -1
                                    viewModelStrafrechner.apply {
                                        // Tapping the already highlighted row resets the index to
                                        // -1 but still runs this block. For example, with index 3
                                        // highlighted, tapping row 3 clears the highlight, yet
                                        // selectedItem becomes item 3 and gebuehrSelected() runs.
                                        // selectedItem is assigned before the call so that
                                        // gebuehrSelected() sees the new item.
                                        selectedItem = item
                                        gebuehrSelected()
                                    }
                                    state.targetState = false
                                }
                            ),
                            horizontalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            // The heading, number and offence description sit side by side 5 dp
                            // apart in a row fixed at 45 dp high. Only the heading is bold.
                            Text(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                text = item.ueberschrift,
                                color = colorResource(R.color.colorPrimary),
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                text = item.nummer,
                                color = colorResource(R.color.colorPrimary)
                            )
                            Text(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                text = item.tatbestand,
                                color = colorResource(R.color.colorPrimary)
                            )
                        }
                        Divider(
                            color = Color.LightGray,
                            thickness = 1.dp
                        )
                    }
                )
        }
    }
}
