/*
 * Drives the Bußgeldverfahren page through Compose UI tests run on MainActivity under Robolectric.
 * Each test starts from fresh view models and the opened page, then works through small helpers:
 * choose opens the fee dialog, scrolls the list to a row index and taps that row; type fills the
 * single text field and confirms with OK; pv flips the one toggle. Every helper that clicks waits
 * for idle, so the next assertion reads the recomposed screen. Amounts are checked as
 * German-formatted strings, with a non-breaking space before the euro sign.
 */
package prozess.kosten.rechner

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.BussgeldverfahrenGebuehrVM
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.BussgeldverfahrenVM
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren
import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahrenGebuehr

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1400dp") // no width: a wider one hangs dialogs with a text field (robolectric#8460)
class BussgeldverfahrenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // Rows of the fee list (headers count).
    private val rows = mapOf("5103" to 5, "5115" to 20, "5116" to 21, "7002" to 23, "7003" to 24, "7004" to 25, "7005" to 26)

    /**
     * Both view models are top-level vars that outlive a single test, so they are replaced before
     * the page opens; otherwise rows added in one test would still show in the next.
     */
    @Before
    fun open() {
        viewModelBussgeldverfahren = BussgeldverfahrenVM()
        viewModelBussgeldverfahrenGebuehr = BussgeldverfahrenGebuehrVM()
        rule.openPage("Bußgeldverfahren")
    }

    /**
     * Requiring a click action as well as the text passes over nodes that only display the same
     * text.
     */
    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick().also { rule.waitForIdle() }

    /**
     * The page has more than one scrollable node, and requiring the first section heading as a
     * descendant picks the fee list.
     */
    private fun feeList() = rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("--- ALLGEMEINE GEBÜHREN ---")))

    /** "Gebühr", then the row of Nr. [nr] in the fee list. */
    private fun choose(nr: String) {
        click("Gebühr")
        // The row is scrolled into view by its index before it is looked up by its text; rows
        // holds those indices.
        feeList().performScrollToIndex(rows.getValue(nr))
        click("Nr. $nr RVG")
    }

    private fun type(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        click("OK")
    }


    /**
     * Flips the single toggleable node on the page, so two calls restore the previous state.
     */
    private fun pv() = rule.onNode(isToggleable()).performClick().also { rule.waitForIdle() }

    @Test
    fun gebuehrOpensTheFeeListAndATapSetsNumberRangeAndMiddle() {
        click("Gebühr")
        rule.assertShown("Die Gebühr auswählen:")
        rule.onNodeWithText("--- ALLGEMEINE GEBÜHREN ---").performClick()
        rule.waitForIdle()
        rule.assertShown("Die Gebühr auswählen:")
        click("ZURÜCK")
        rule.assertGone("Die Gebühr auswählen:")

        choose("5103")
        rule.assertGone("Die Gebühr auswählen:")
        // 176,00 is the middle of the shown range 33,00 to 319,00 €, since (33 + 319) / 2 = 176.
        listOf("Nr. 5103 RVG", "Verfahrensgebühr (60 bis 5000 €)", "176,00", "33,00\u00A0€", "319,00\u00A0€").forEach { rule.assertShown(it) }
    }

    @Test
    fun pvRvgMinusPlusAndSliderChangeTheFeeThatIsAdded() {
        choose("5103")
        pv()
        rule.assertShown("141,00")
        rule.onNode(hasText("-") and hasClickAction()).assertIsNotEnabled()
        pv()
        rule.assertShown("176,00")
        rule.onNode(hasText("-") and hasClickAction()).assertIsEnabled()
        // Under RVG 2013 the fee becomes 160,00 with a maximum of 290,00 €, and + then raises it
        // by exactly 1, to 161,00.
        click("RVG 2013")
        rule.assertShown("160,00")
        rule.assertShown("290,00\u00A0€")
        click("+")
        rule.assertShown("161,00")
        // Switching back to RVG 2021 resets the fee to its middle, 176,00, so - gives 175,00.
        click("RVG 2021")
        click("-")
        rule.assertShown("175,00")
        // The slider sets the fee to 100,00; after Hinzufügen the total is 119,00 €, which is 100
        // plus 19 %.
        rule.slide(100f)
        rule.assertShown("100,00")
        click("Hinzufügen")
        rule.assertShown("100,00\u00A0€", substring = true)
        rule.assertShown("119,00\u00A0€")
    }

    @Test
    fun hinzufuegenLoeschenAndAllesLoeschenKeepTheTotals() {
        choose("5103")
        click("Hinzufügen")
        // 33,44 is 19 % of 176,00, and 209,44 is their sum.
        listOf("Nr. 5103 RVG", "176,00\u00A0€", "33,44\u00A0€", "209,44\u00A0€").forEach { rule.assertShown(it) }
        choose("7002")
        rule.assertShown("20,00")
        click("Hinzufügen")
        // The net sum is now 176 + 20 = 196,00 €.
        rule.assertShown("196,00\u00A0€")
        rule.onAllNodesWithContentDescription("Löschen")[0].performClick()
        rule.waitForIdle()
        rule.assertGone("Nr. 5103 RVG")
        // With the first row deleted, only 20,00 remains: 3,80 tax, 23,80 total.
        listOf("Nr. 7002 RVG", "20,00\u00A0€", "3,80\u00A0€", "23,80\u00A0€").forEach { rule.assertShown(it) }
        // PV is switched on before Alles löschen, so the later assertIsOff shows that clearing
        // also resets the toggle.
        pv()
        click("Alles löschen")
        rule.onNode(isToggleable()).assertIsOff()
        rule.assertGone("Nr. 7002 RVG")
        rule.assertGone("20,00\u00A0€")
    }

    @Test
    fun feesThatAskTakeTheAnswer() {
        // Each of these fees asks first: 5115 for a choice, 5116 for a Streitwert, 7003 for a
        // distance, 7004 for an amount taken as typed, and 7005 for a duration.
        choose("5115")
        rule.assertShown("Zusätzliche Gebühr:")
        click("60,00 bis 5.000,00 €")
        rule.assertShown("176,00")
        choose("5116")
        rule.assertShown("Den Streitwert eingeben")
        type("1000")
        rule.assertShown("88,00")
        choose("7003")
        type("100")
        rule.assertShown("42,00")
        choose("7004")
        type("123,45")
        rule.assertShown("123,45")
        choose("7005")
        click("von mehr als 4 bis 8 Stunden")
        rule.assertShown("50,00")
    }

    @Test
    fun fee5116RefusesWhatIsNotAWholeNumberOrAbove30Millions() {
        choose("5116")
        // Both inputs are refused with a message, and after OK the fee stays at zero.
        type("12a")
        rule.assertShown("Bitte nur Ganzzahlen eingeben")
        click("OK")
        check(rule.onAllNodesWithText("0,00").fetchSemanticsNodes().size == 3) // min, fee, max
        choose("5116")
        type("30000001")
        rule.assertShown("Der Streitwert beträgt höchstens 30 Millionen Euro (§ 22 II RVG).")
        click("OK")
        check(rule.onAllNodesWithText("0,00").fetchSemanticsNodes().size == 3) // min, fee, max
    }

    @Test
    fun askedFeesFollowPvAndRvg2013AndRvgAsksAgain() {
        pv()
        choose("5115")
        click("60,00 bis 5.000,00 €")
        rule.assertShown("141,00")
        click("RVG 2013") // asks again
        click("60,00 bis 5.000,00 €")
        // With PV on and RVG 2013, the same answer gives 128,00 instead of 141,00; likewise 7003
        // gives 30,00 instead of 42,00 for 100, and 7005 gives 40,00 instead of 50,00.
        rule.assertShown("128,00")
        choose("7003")
        type("100")
        rule.assertShown("30,00")
        choose("7005")
        click("von mehr als 4 bis 8 Stunden")
        rule.assertShown("40,00")
    }

    @Test
    fun fee5116GivesTheLimitMessageForAStreitwertBeyondTheLongRange() {
        choose("5116")
        // Thirty digits exceed the range of a Long, yet the test expects the same limit message as
        // for 30000001, not the whole-number message.
        type("123456789012345678901234567890")
        rule.assertShown("Der Streitwert beträgt höchstens 30 Millionen Euro (§ 22 II RVG).")
        click("OK")
    }

    @Test
    @Config(qualifiers = "h300dp") // low enough to scroll
    fun scrolledScreenStaysScrolledWhenTheSliderMoves() {
        choose("5103")
        // Swipes up the scrollable container that holds Hinzufügen, so the check after the slider
        // move shows whether the scroll position survived.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Hinzufügen"))).performTouchInput { swipeUp() }
        check(rule.scrolledDown("Hinzufügen")) { "nothing scrolled" }
        rule.slide(100f)
        check(rule.scrolledDown("Hinzufügen")) { "the screen jumped back to the top" }
    }
}
