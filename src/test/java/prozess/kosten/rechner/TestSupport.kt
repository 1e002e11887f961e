package prozess.kosten.rechner

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction

/** Chooses a drawer entry (or footer link); the drawer is open when MainActivity starts. */
fun ComposeTestRule.openPage(title: String) {
    onNodeWithText(title).performScrollTo().performClick()
    waitForIdle()
}

/** Opens the drawer with the top bar's menu button, the first clickable node on the screen. */
fun ComposeTestRule.openDrawer() {
    onAllNodes(hasClickAction()).onFirst().performClick()
    waitForIdle()
}

/** Passes when at least one node with this text is on the screen. */
fun ComposeTestRule.assertShown(text: String, substring: Boolean = false) {
    val nodes = onAllNodesWithText(text, substring)
    val count = nodes.fetchSemanticsNodes().size
    check((0 until count).any { runCatching { nodes[it].assertIsDisplayed() }.isSuccess }) {
        "\"$text\" is not shown"
    }
}

/** Passes when no node holds this text. */
fun ComposeTestRule.assertGone(text: String, substring: Boolean = false) =
    check(onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()) { "\"$text\" is still shown" }

/** Moves the screen's slider to this value. */
fun ComposeTestRule.slide(value: Float) {
    onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
    waitForIdle()
}

/** True when the vertically scrolling part of the screen that holds this text is scrolled away from its top. */
fun ComposeTestRule.scrolledDown(text: String) =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText(text)))
        .fetchSemanticsNodes().any { it.config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f }
