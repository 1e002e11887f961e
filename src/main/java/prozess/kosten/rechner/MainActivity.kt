/*
 * Entry activity: when it is created, it hands its window to Compose as one content block holding
 * the main screen and three more composables.
 */
package prozess.kosten.rechner

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import prozess.kosten.rechner.navigation.MainScreen
import prozess.kosten.rechner.screens.EntryComposable
import prozess.kosten.rechner.screens.MessageComposable
import prozess.kosten.rechner.screens.PickerComposable

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class must handle creation and saved state before any content is set.
        super.onCreate(savedInstanceState)
        setContent {
            MainScreen()
            MessageComposable()
            PickerComposable()
            EntryComposable()
        }
    }
}
