/*
 * Holds one reference to the back-button slot content, the same lambda value as backButtonContent.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsBussgeldverfahrenGebuehr {
  internal val backButton: @Composable RowScope.() -> Unit =
      backButtonContent
}
