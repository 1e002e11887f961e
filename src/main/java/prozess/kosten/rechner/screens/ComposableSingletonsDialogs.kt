package prozess.kosten.rechner.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the dialogs.
object ComposableSingletonsDialogs {
    /**
     * Each property holds a dialog lambda (okButtonContent, pickerTitleContent and
     * pickerListContent). RowScope entries fit Row-based content slots such as button bodies.
     */
    internal var okButton: @Composable RowScope.() -> Unit = okButtonContent

    /**
     * Entries with no receiver fit plain composable slots such as a dialog's title and text.
     */
    internal var pickerHeader: @Composable () -> Unit = pickerTitleContent

    internal var pickerList: @Composable () -> Unit = pickerListContent
}
