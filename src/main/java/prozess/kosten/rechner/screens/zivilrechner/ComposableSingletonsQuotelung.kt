/*
 * Holds the content lambda for a back button: a white ZURÜCK label laid out inside a RowScope.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsQuotelung {
	@JvmField
	var zurueckButtonContent: @Composable RowScope.() -> Unit = {
		Text(
			"ZURÜCK",
			modifier = with(this) {
				// align is a RowScope extension, hence the with(this). It centers the label
				// vertically, and the 1.dp bottom padding shifts it slightly upward.
				Modifier.align(alignment = Alignment.CenterVertically)
					.padding(bottom = 1.dp)
			},
			color = Color.White
		)
	}
}
