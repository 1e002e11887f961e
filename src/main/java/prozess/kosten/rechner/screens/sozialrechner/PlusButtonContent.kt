/*
 * Provides the content for a plus button's row: a white "+" label, vertically centered.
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

/**
 * Needs a RowScope receiver so align can be used; the 1 dp bottom padding shifts the centered
 * glyph slightly upward.
 */
internal val plusButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "+",
        color = Color.White,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(bottom = 1.dp)
    )
}
