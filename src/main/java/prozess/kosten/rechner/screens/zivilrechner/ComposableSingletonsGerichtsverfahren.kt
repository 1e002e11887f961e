/*
 * Holds the content lambda for a button that shows the white label QUOTELUNG. Its RowScope
 * receiver fits a row-based content slot.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsGerichtsverfahren {
	@JvmField
	var quotelungButtonContent: @Composable RowScope.() -> Unit = {
		Text("QUOTELUNG", color = Color.White)
	}
}
