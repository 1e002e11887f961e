/*
 * Supplies button content that shows a white back label, centred vertically in the button's row.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val closeButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "ZUR\u00dcCK",
        color = Color.White,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(bottom = 1.dp)
    )
}
