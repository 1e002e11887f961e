/*
 * Shows a closable panel that lists fee entries from viewModelSozialrechnerGebuehr.listState and
 * highlights the row whose index equals selectedIndexState. The caller's MutableTransitionState
 * controls whether the panel is visible. The close button and every accepted row click set
 * targetState to false. An accepted click first stores the entry in
 * viewModelSozialrechner.selectedItem and only then calls gebuehrSelected, so the panel closes
 * after the view model has been updated. Rows whose heading contains "---" ignore clicks and
 * change no state.
 */
package prozess.kosten.rechner.screens.sozialrechner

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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner
import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechnerGebuehr

/**
 * The state parameter is only written here and never read. Setting targetState to false asks
 * whatever animates this panel to hide it.
 */
@Composable
fun SozialrechnerGebuehrScreen(state: MutableTransitionState<Boolean>) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two stacked 1dp dividers in different grays form a 2dp line above the header row.
        Divider(color = Color(0x44, 0x44, 0x44), thickness = 1.dp)
        Divider(color = Color(0x66, 0x66, 0x66), thickness = 1.dp)
        Row(
            modifier = Modifier
                .background(colorResource(R.color.colorPrimary))
                .fillMaxWidth()
                .padding(5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Die Gebühr auswählen:",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            // The button uses the header's background color, so only the white icon and the label
            // stand out.
            Button(
                onClick = { state.targetState = false },
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.colorPrimary)),
                contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp)
            ) {
                // The icon has no description of its own. The text from closeButtonLabel sits
                // beside it inside the same button.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = Color.White
                )
                closeButtonLabel()
            }
        }
        LazyColumn(
            modifier = Modifier
                .background(Color(0xE6, 0xE6, 0xE6))
                .fillMaxSize()
        ) {
            // The index is the entry's position in listState, and it is compared with
            // selectedIndexState. A value of -1 therefore matches no row and leaves every row
            // unhighlighted.
            itemsIndexed(viewModelSozialrechnerGebuehr.listState) { index, sozialgebuehr ->
                Row(
                    modifier = Modifier
                        .background(
                            if (index == viewModelSozialrechnerGebuehr.selectedIndexState.value
                            ) {
                                Color.LightGray
                            } else {
                                Color(0xE6, 0xE6, 0xE6)
                            }
                        )
                        .height(45.dp)
                        .fillMaxSize()
                        .padding(start = 5.dp)
                        .selectable(
                            selected = (index == viewModelSozialrechnerGebuehr.selectedIndexState.value),
                            onClick = {
                                if (sozialgebuehr.ueberschrift.contains("---")) {
                                    // Entries whose heading contains "---" act as separators. The
                                    // click returns before any state is touched, so the panel
                                    // stays open and the highlight does not move.
                                    return@selectable
                                } else {
                                    // This toggles the selection. Clicking another row selects it,
                                    // and clicking the highlighted row sets the index to -1. For
                                    // example, with index 3 selected, clicking row 5 gives 5,
                                    // while clicking row 3 gives -1.
                                    if (viewModelSozialrechnerGebuehr.selectedIndexState.value != index
                                    ) {
                                        viewModelSozialrechnerGebuehr.selectedIndexState.value = index
                                    } else viewModelSozialrechnerGebuehr.selectedIndexState.value = -1
                                    // selectedItem receives the clicked entry even when the click
                                    // just cleared the highlight. gebuehrSelected runs after this
                                    // assignment, so it sees the new entry.
                                    viewModelSozialrechner.selectedItem = sozialgebuehr
                                    viewModelSozialrechner.gebuehrSelected()
                                    // Closing comes last, after both view model updates, and
                                    // happens on every click that is not on a separator.
                                    state.targetState = false
                                }
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The heading is bold, while the number and tatbestand are plain. The row's
                    // spacedBy arrangement keeps them 5dp apart.
                    Text(
                        text = sozialgebuehr.ueberschrift,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = colorResource(R.color.colorPrimary),
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = sozialgebuehr.nummer,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = colorResource(R.color.colorPrimary)
                    )
                    Text(
                        text = sozialgebuehr.tatbestand,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = colorResource(R.color.colorPrimary)
                    )
                }
                // Each item emits its own divider below its row.
                Divider(color = Color.LightGray, thickness = 1.dp)
            }
        }
    }
}
