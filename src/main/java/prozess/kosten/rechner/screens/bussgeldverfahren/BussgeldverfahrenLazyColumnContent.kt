/*
 * Builds one row per entry of the view model's fee list. Each row shows the offence text and
 * number on the left, and the fee formatted as euro with a delete icon on the right, followed by a
 * divider. The row whose index equals selectedIndexState gets a darker gray background than the
 * others. The screen calls this object with its LazyColumn scope, so both the list and the
 * selected index are read from the shared view model.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.Services
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/**
 * Implements the LazyListScope content function type, so the screen can call it with its
 * LazyColumn's scope.
 */
object BussgeldverfahrenLazyColumnContent: (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val list = viewModelBussgeldverfahren.listState
        // Items have no keys and are matched by position. The index i is used both for the
        // highlight test and for the delete action.
        lazyColumn.itemsIndexed(list) { i, item ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (i == viewModelBussgeldverfahren.selectedIndexState.value)
                            Color.LightGray else Color(230,230,230))
                    .padding(5.dp, 3.dp,5.dp, 3.dp)
            ) {
                // Stacks tatbestand above nummer on the left side of the row.
                Column() {
                    Text(
                        text = item.tatbestand,
                        color = colorResource(id = R.color.colorPrimary)
                    )
                    Text(
                        text = item.nummer,
                        color = colorResource(id = R.color.colorPrimary)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    // Creates a new Services instance for each row to format gebuehr as euro.
                    Text(
                        text = Services().formatToEuro(item.gebuehr),
                        color = colorResource(id = R.color.colorPrimary)
                    )
                    // remember(i) keeps one DeleteAction per index and builds a new one when the
                    // row's index changes, so a click always passes the row's current position.
                    Icon(
                        Icons.Filled.Delete,
                        contentDescription = "Löschen",
                        tint = Color.Gray,
                        modifier = Modifier.size(20.dp).clickable(onClick = remember(i) { DeleteAction(i) })
                    )
                }
            }
            // Draws a 1 dp separator under every row, including the last one.
            Divider(
                color = Color.LightGray,
                thickness = 1.dp,
                startIndent = 0.dp
            )
        }
    }
}
