/*
 * Fills a lazy column from the view model's listState, turning each Basiszinssatz into a grey 30
 * dp row of four cells followed by a thin divider. Because it is a (LazyListScope) -> Unit, it can
 * serve directly as a lazy column's content lambda.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import java.time.format.DateTimeFormatter

import prozess.kosten.rechner.R
import prozess.kosten.rechner.models.Basiszinssatz
import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

// One row per base interest rate period: from, to, days and rate
object VerzugszinsrechnerListContent: (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // No key is passed, so rows are identified by position, and the index argument goes
        // unused.
        lazyColumn.itemsIndexed(viewModelVerzugszinsrechner.listState) { _: Int, basiszinssatz: Basiszinssatz ->
            Row(modifier = Modifier.background(Color(230,230,230)).height(30.dp).fillMaxSize().padding(start = 5.dp, end = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top) {
                // Both dates use the pattern dd.MM.yyyy, a two-digit day and month with a
                // four-digit year, and a new formatter is built each time a row is composed.
                Text(basiszinssatz.von.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), modifier = Modifier.align(Alignment.CenterVertically).weight(0.25f),colorResource(id = R.color.colorPrimary))
                Text(basiszinssatz.bis.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), modifier = Modifier.align(Alignment.CenterVertically).weight(0.25f),colorResource(id = R.color.colorPrimary))
                // tage and zins go to Text unchanged, so they must already be strings. Each of the
                // four cells has weight 0.25, which splits the row evenly.
                Text(basiszinssatz.tage,modifier = Modifier.align(Alignment.CenterVertically).weight(0.25f),colorResource(id = R.color.colorPrimary))
                Text(basiszinssatz.zins,modifier = Modifier.align(Alignment.CenterVertically).weight(0.25f),colorResource(id = R.color.colorPrimary))
            }
            Divider(color = Color.LightGray, thickness = 1.dp)
        }
    }
}
