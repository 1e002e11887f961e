package prozess.kosten.rechner.screens.strafrechner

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
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

/*
Das Element einer LazyColumn, das den Inhalt einer Liste darstellt und der Liste hinzugefügt werden kann
Beim Aufruf nwerden jeweils ein Index und der Modell entsprechende Daten geliefert
Hier ein Listeneintrag für die Verteidigergebühr, der aus zwei Spalten besteht
Zuerst eine Spalte mit Daten (Tatbestand und Nummer), in der zweiten Spalte die Gebührensumme
Neben der Gebührensumme folgt eine "Löschen"-Schaltfläche, über die der Eintrag (anhand des Index) gelöscht werden kann
Ist der Listeneintrag ausgewählt (Index == selectedIndex), wird er mit grauer Farbe markiert
 */

internal val StrafrechnerListContent: LazyListScope.() -> Unit =
{
    // Adds one row and one divider to the given scope for each entry in listState, in list order.
        // The index is the entry's position in listState. It is used both to mark the selection
        // and to choose what gets deleted.
        itemsIndexed(viewModelStrafrechner.listState) { index, item ->
            Row(modifier = Modifier
                .fillMaxSize()
                .background(
                    color =
                    if (index == viewModelStrafrechner.selectedIndexState.value) {
                        // Reading selectedIndexState.value here makes the row recompose when the
                        // selection changes.
                        Color.LightGray
                    } else {
                        // Unselected rows get a lighter grey, so the selected row stands out.
                        Color(230, 230, 230)
                    }
                )
                .padding(vertical = 3.dp, horizontal = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            )
            {
                //erste Spalte für Tatbestand und Nummer
                Column()
                {
                    Text(text = item.tatbestand, color = colorResource(id = R.color.colorPrimary))
                    Text(text = item.nummer, color = colorResource(id = R.color.colorPrimary))
                }
                //zweiter Spalte für die Betragssumme
                Row(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                )
                {
                    // A new Services instance is created on each composition, only to format the
                    // fee as euros.
                    Text(
                        text = Services().formatToEuro(item.gebuehr),
                        color = colorResource(id = R.color.colorPrimary)
                    )
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = "Löschen",
                        //ein Klick löscht den Eintrag anhand des Index
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = remember(index) {
                                {
                                    // Deletes by position, not by item. Every later entry then
                                    // moves up by one index. The click lambda is rebuilt only when
                                    // the index changes.
                                    StrafrechnerDeleteAction(index).invoke()
                                }
                            }),
                        tint = Color.Gray
                    )
                }
            }
            // Every entry gets a divider, including the last one.
            Divider(color = Color.LightGray, thickness = 1.dp)
        }

}
