/*
 * Draws a white "-" label as a RowScope extension composable, vertically centred in its row and
 * styled like the other button labels.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.minusButtonContent() {
    // Of the four paddings only the bottom one is nonzero, so the glyph sits one dp higher.
    androidx.compose.material.Text(
        text = "-",
        modifier = Modifier.align(Alignment.CenterVertically).padding(start = 0.dp, top = 0.dp,
            end = 0.dp, bottom = 1.dp), color = Color.White)
}
