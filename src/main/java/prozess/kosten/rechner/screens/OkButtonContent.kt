package prozess.kosten.rechner.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/* Content of the dialog's OK button */
internal val okButtonContent: @Composable RowScope.() -> Unit = {
    Text("OK", color = Color.White)
}
