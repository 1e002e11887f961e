/*
 * Tests the USt calculator page: typing into one of Netto, Brutto and USt. fills the other two at
 * the chosen rate, and choosing a rate from the menu recomputes them. A fresh view model is set
 * before each test, and fields are found by their label text.
 */
package prozess.kosten.rechner

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import prozess.kosten.rechner.viewmodels.ustrechner.UstRechnerVM
import prozess.kosten.rechner.viewmodels.ustrechner.viewModelUstRechner

@RunWith(AndroidJUnit4::class)
class UstRechnerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun open() {
        // The view model is shared through a package-level property, so it is replaced before the
        // page opens.
        viewModelUstRechner = UstRechnerVM()
        rule.openPage("USt-Rechner")
    }

    private fun type(field: String, text: String) {
        rule.onNodeWithText(field).performTextInput(text)
        rule.waitForIdle()
    }

    private fun shown(vararg texts: String) = texts.forEach { rule.assertShown(it) }

    private fun chooseSatz(satz: String) {
        // The rate menu opens from the first node with this content description; the rate is then
        // tapped by its text.
        rule.onAllNodesWithContentDescription("contentDescription").onFirst().performClick()
        rule.waitForIdle()
        rule.onNodeWithText(satz).performClick()
        rule.waitForIdle()
    }

    @Test
    fun nettoGivesUstAndBruttoAndTheMenuRecomputes() {
        type("Netto", "100")
        // At the preset 19 %, 100 net gives 19,00 tax and 119,00 gross.
        shown("19", "19,00", "119,00")
        chooseSatz("7")
        shown("100", "7,00", "107,00")
    }

    @Test
    fun bruttoAndUstGiveTheOtherTwo() {
        type("Brutto", "119")
        shown("100,00", "19,00")
        // Tapping a field empties all three fields, as the next test checks, so USt. is tapped
        // before typing into it.
        rule.onNodeWithText("USt.").performClick()
        type("USt.", "19")
        shown("100,00", "119,00")
    }

    @Test
    fun tappingAFieldEmptiesAllThreeKeepsTheRateAndNonNumbersCountAsZero() {
        chooseSatz("7")
        type("Netto", "100")
        shown("7,00", "107,00")
        rule.onNodeWithText("Brutto").performClick()
        rule.waitForIdle()
        // After the tap on Brutto none of the three values is left, while the rate stays at 7.
        listOf("100", "7,00", "107,00").forEach { check(rule.onAllNodesWithText(it).fetchSemanticsNodes().isEmpty()) }
        type("Netto", "abc")
        // "abc" is taken as zero, so the result shows 0,00 at the kept 7 %.
        shown("7", "0,00")
    }

    @Test
    @Config(qualifiers = "h300dp")
    fun typingKeepsTheScrollPosition() {
        rule.onNodeWithText("USt-Satz (%)").performScrollTo()
        // This check proves the screen scrolled before typing.
        check(rule.scrolledDown("Brutto"))
        type("Brutto", "119")
        check(rule.scrolledDown("Brutto")) { "the screen jumped back to the top" }
    }
}
