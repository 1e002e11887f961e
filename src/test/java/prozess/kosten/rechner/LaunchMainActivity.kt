/*
 * Produces a snapshot of the running app, separate from the assertions elsewhere: an optional
 * click, a clock advance, a native-graphics render of the decor view into a bitmap saved as PNG,
 * and a printout of every text in the semantics tree.
 */
package prozess.kosten.rechner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README, not a test of the suite: launches MainActivity under
 * Robolectric, optionally opens the drawer entry given by -Dpage=..., saves the screen as
 * target/MainActivity.png and prints the texts it shows.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchMainActivity {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        // An unset or empty page property leaves the start screen unchanged.
        System.getProperty("page")?.takeIf { it.isNotEmpty() }?.let {
            rule.onNodeWithText(it).performClick()
        }
        // Moves the test clock 1000 ms forward so that running animations finish before the
        // capture.
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/MainActivity.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/MainActivity.png; the screen shows:")
        rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().texts().forEach { println("  $it") }
    }

    /**
     * Walks the unmerged tree depth-first, listing a node's own Text entries, then its editable
     * text, then the texts of its children.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)) +
            children.flatMap { it.texts() }
}
