/*
 * Supplies a back button's slot content: white text, centred vertically in the row, nudged up by a
 * one-dp bottom padding.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver makes align available to the Text modifier.
 */
internal val backButtonContent: @Composable RowScope.() -> Unit = {
  Text(
      text = "ZURÜCK",
      modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(top = 0.dp, bottom = 1.dp),
      color = Color.White,
      )
}
