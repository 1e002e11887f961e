/*
 * Draws a white "+" label in its enclosing row, vertically centred and styled exactly like the
 * minus label.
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
fun RowScope.plusButtonContent() {
    // Only the bottom padding is nonzero, so the text is lifted by one dp.
    androidx.compose.material.Text(text = "+",
        modifier = Modifier.align(Alignment.CenterVertically).padding(start = 0.dp, top = 0.dp,
            end = 0.dp, bottom = 1.dp), color = Color.White)
}
