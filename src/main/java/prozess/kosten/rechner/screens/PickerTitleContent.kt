package prozess.kosten.rechner.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/* Title of the picker dialog */
internal val pickerTitleContent: @Composable () -> Unit = {
    Text(pickerTitle, fontWeight = FontWeight.Bold)
}
