package prozess.kosten.rechner.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the dialogs.
@Suppress("ObjectPropertyName")
object ComposableSingletonsDialogsKt {
    /**
     * Each property holds a dialog lambda (ComposableSingletonsDialogs1, 10 and 11). RowScope
     * entries fit Row-based content slots such as button bodies.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = okButtonContent

    /**
     * Entries with no receiver fit plain composable slots such as a dialog's title and text.
     */
    internal var lambda_6: @Composable () -> Unit = pickerTitleContent

    internal var lambda_7: @Composable () -> Unit = pickerListContent
}
