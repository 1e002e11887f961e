/*
 * Supplies a white "ZURÜCK" label, centred vertically, as a composable lambda held in a value, so
 * it can be passed directly where row content is expected.
 */
package prozess.kosten.rechner.screens.strafrechner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val backButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
        // align comes from the RowScope receiver; only the bottom padding is nonzero.
        androidx.compose.material.Text(
            text = "ZURÜCK",
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 0.dp, top = 0.dp,
                end = 0.dp, bottom = 1.dp), color = Color.White)
    }
