/*
 * Renders each entry of the Sozialrechner view model's list as one row of a lazy list. The left
 * side shows tatbestand and nummer, and the right side shows the fee formatted as euros next to a
 * delete icon. The row whose index equals the view model's selected index gets a light gray
 * background, and every other row uses a fixed, lighter gray. Clicking the icon runs the handler
 * built by deleteOnClick for that row's index, and a divider follows every row.
 */
package prozess.kosten.rechner.screens.sozialrechner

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import prozess.kosten.rechner.R
import prozess.kosten.rechner.Services
import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

/**
 * This is a lambda value with a LazyListScope receiver, so it can be passed directly as the
 * content block of a lazy list.
 */
internal val SozialrechnerListContent: LazyListScope.() -> Unit = {
    let { lazyListScope ->
        lazyListScope.itemsIndexed(viewModelSozialrechner.listState) { index, sozialgebuehr ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (index == viewModelSozialrechner.selectedIndexState.value) Color.LightGray else Color(
                        230,
                        230,
                        230
                    ))
                    .padding(start = 5.dp, top = 3.dp, end = 5.dp, bottom = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = sozialgebuehr.tatbestand,
                        color = colorResource(id = R.color.colorPrimary)
                    )
                    Text(
                        text = sozialgebuehr.nummer,
                        color = colorResource(id = R.color.colorPrimary)
                    )
                }
                Row(
                    Modifier.align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Services().formatToEuro turns the raw gebuehr value into the euro text shown
                    // beside the delete icon.
                    Text(
                        text = Services().formatToEuro(sozialgebuehr.gebuehr),
                        color = colorResource(id = R.color.colorPrimary)
                    )
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        "Löschen",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = deleteOnClick(index)),
                        tint = Color.Gray
                    )
                }
            }
            Divider(Modifier, Color.LightGray, 1.dp, startIndent = 0.dp)
        }
    }
}
