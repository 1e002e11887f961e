/*
 * Lists the picker's choices lazily, with 15 dp between rows, and turns a tap on any row into a
 * selection. It does this through the shared picker state pickerElements, pickerContext,
 * pickerCallback and pickerOpen.
 */
package prozess.kosten.rechner.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* List of the picker's elements; selecting one stores it, runs the callback and closes the picker */
internal val pickerListContent: @Composable () -> Unit = {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(15.dp)) {
        // On click the element is stored first, so pickerCallback can read the new choice, and
        // only then is the picker closed. Because selected is always false, no row is marked as
        // chosen.
        itemsIndexed(pickerElements) { _, element ->
            Text(
                element,
                Modifier.selectable(
                    selected = false,
                    enabled = true,
                    onClick = {
                        pickerContext.value = element
                        pickerCallback()
                        pickerOpen.value = false
                    }
                )
            )
        }
    }
}
