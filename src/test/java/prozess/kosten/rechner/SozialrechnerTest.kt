/*
 * Drives the Sozialrecht page through Compose UI tests under Robolectric: the fee list, the RVG
 * 2013/2021 switch, the table of added fees with its credits and totals, and the dialogs some fees
 * open. Each test starts from a fresh view model and the opened page. The private helpers wrap
 * taps and list scrolling and wait for idle after each action, so the next assertion sees the
 * recomposed screen. pick always goes through openList, so a fee is only tapped once the list
 * dialog is confirmed open.
 */
package prozess.kosten.rechner

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import prozess.kosten.rechner.viewmodels.sozialrechner.SozialrechnerVM
import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

@RunWith(AndroidJUnit4::class)
class SozialrechnerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun open() {
        // The view model sits in a shared package-level property, so it is replaced before the
        // page opens; otherwise selections and table rows from an earlier test would carry over.
        viewModelSozialrechner = SozialrechnerVM()
        rule.openPage("Sozialrecht")
    }

    private fun click(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    private fun openList() {
        // More than one node reads "Gebühr", and index 0 is taken as the one that opens the list.
        // The title assertion makes the helper fail at once if no list opened.
        rule.onAllNodesWithText("Gebühr")[0].performClick()
        rule.waitForIdle()
        rule.assertShown("Die Gebühr auswählen:")
    }

    /** Opens the fee list with "Gebühr" and taps the row of [nr]. */
    private fun pick(nr: String) {
        openList()
        scrollTo(nr)
        // Requiring a click action as well skips nodes with the same text that cannot be tapped,
        // such as the label showing the fee that is already chosen.
        rule.onNode(hasText(nr) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    /** Scrolls the open lazy list (fee list, else the table) to [text]. */
    private fun scrollTo(text: String) =
        rule.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText(text))


    private fun type(text: String) {
        // Only one settable text field is expected, the one in the fee's entry dialog; the click
        // on OK then confirms it.
        rule.onNode(hasSetTextAction()).performTextInput(text)
        click("OK")
    }

    /**
     * Amounts end in a non-breaking space and the euro sign, so each expected total is matched
     * with that exact suffix.
     */
    private fun totals(netto: String, ust: String, brutto: String) =
        listOf(netto, ust, brutto).forEach { rule.assertShown("$it\u00A0€") }

    @Test
    fun feeListOpensIgnoresHeadersClosesAndPicks2302() {
        openList()
        // A section header is tappable text, but tapping it must leave the list open.
        click("--- VERTRETUNG ---")
        rule.assertShown("Die Gebühr auswählen:")
        // onLast takes the last clickable "ZURÜCK" node, which the test expects to be the list
        // dialog's button.
        rule.onAllNodes(hasText("ZURÜCK") and hasClickAction()).onLast().performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Die Gebühr auswählen:").assertDoesNotExist()
        pick("Nr. 2302 RVG")
        rule.onNodeWithText("Die Gebühr auswählen:").assertDoesNotExist()
        listOf("Nr. 2302 RVG", "Geschäftsgebühr", "359,00", "60,00\u00A0€", "768,00\u00A0€").forEach { rule.assertShown(it) }
    }

    @Test
    fun rvgSwitchAndMinusPlusSliderChangeTheFee() {
        pick("Nr. 2302 RVG")
        click("RVG 2013")
        // Under RVG 2013 the same fee shows 345,00 with 50,00 and 640,00, against 359,00, 60,00
        // and 768,00 under RVG 2021.
        listOf("50,00\u00A0€", "345,00", "640,00\u00A0€").forEach { rule.assertShown(it) }
        click("+")
        rule.assertShown("346,00")
        click("-")
        click("-")
        // Starting from 346,00, two taps on "-" give 344,00, one below the value before "+".
        rule.assertShown("344,00")
        rule.slide(500f)
        rule.assertShown("500,00")
        click("RVG 2021")
        listOf("60,00\u00A0€", "359,00", "768,00\u00A0€").forEach { rule.assertShown(it) }
    }

    @Test
    fun insertCreditDeleteAndDeleteAll() {
        pick("Nr. 2302 RVG")
        click("Hinzufügen")
        // 359,00 net plus 19 % (68,21) gives 427,21.
        totals("359,00", "68,21", "427,21")
        pick("Nr. 3102 RVG")
        rule.assertShown("360,00")
        click("Hinzufügen")
        scrollTo("Vorb. 3 Abs. 4")
        rule.assertShown("-179,50\u00A0€")
        scrollTo("Nr. 2302 RVG")
        // 359,00 + 360,00 − 179,50 = 539,50; the tax is shown as 102,50, giving 642,00.
        totals("539,50", "102,50", "642,00")
        // Deletes the 2302 row: 360,00 - 179,50 remain.
        rule.onAllNodesWithContentDescription("Löschen")[0].performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Nr. 2302 RVG").assertDoesNotExist()
        // 19 % of 180,50 is shown as 34,30, giving 214,80.
        totals("180,50", "34,30", "214,80")
        click("Alles löschen")
        rule.onAllNodesWithContentDescription("Löschen").assertCountEquals(0)
        // Matched as a substring because table amounts carry the euro suffix.
        rule.onNodeWithText("180,50", substring = true).assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "h200dp")
    fun scrolledScreenStaysScrolledWhenDeleteAllRecomposes() {
        // A low screen scrolls; "Alles löschen" changes state, so the screen recomposes.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Alles löschen"))).performTouchInput { swipeUp() }
        rule.waitForIdle()
        click("Alles löschen")
        // The button must still be found after the recomposition that the deletion causes.
        rule.assertShown("Alles löschen")
    }

    @Test
    fun feesThatAskForKilometresAmountAndAbsence() {
        pick("Nr. 7003 RVG")
        rule.assertShown("Fahrtkosten Nr. 7003 RVG")
        rule.assertShown("Kilometer eingeben")
        type("100")
        // 100 km gives 42,00 under RVG 2021; the last test gives 30,00 for the same distance under
        // RVG 2013.
        rule.assertShown("42,00")
        pick("Nr. 7004 RVG")
        type("123,45")
        rule.assertShown("123,45")
        pick("Nr. 7005 RVG")
        rule.assertShown("Tage- und Abwesenheitsgeld:")
        // Choosing a duration both closes the question dialog and sets the fee.
        click("von mehr als 8 Stunden")
        rule.onNodeWithText("Tage- und Abwesenheitsgeld:").assertDoesNotExist()
        rule.assertShown("80,00")
        pick("Nr. 7002 RVG")
        rule.assertShown("20,00")
        click("Hinzufügen")
        // Only the last selection, Nr. 7002 at 20,00, is added: 19 % of it is 3,80.
        totals("20,00", "3,80", "23,80")
    }

    @Test
    fun creditsAreCappedAndTakenOncePerKind() {
        // 2302 of 500: both 2302 credits are capped at 207 (RVG 2021); 2102 is credited in full;
        // each kind of credit is added once.
        pick("Nr. 2302 RVG")
        rule.slide(500f)
        click("Hinzufügen")
        listOf("Nr. 3102 RVG", "Nr. 2302 RVG", "Nr. 2102 RVG", "Nr. 3102 RVG", "Nr. 3102 RVG").forEach {
            pick(it)
            click("Hinzufügen")
        }
        // scrollTo fails if a credit row is missing, so this checks that all three kinds of credit
        // were added.
        listOf("Vorb. 3 Abs. 4", "Vorb. 2.3 Abs. 4", "Nr. 2102 S. 2 RVG").forEach { scrollTo(it) }
        // 500 + 360 + 359 + 210 + 360 + 360 - 207 - 207 - 210
        totals("1.525,00", "289,75", "1.814,75")
    }

    @Test
    fun dialogsCancelAndRvg2013Rates() {
        click("RVG 2013")
        pick("Nr. 7003 RVG")
        click("Abbrechen")
        rule.onNodeWithText("Kilometer eingeben").assertDoesNotExist()
        pick("Nr. 7003 RVG")
        type("100")
        rule.assertShown("30,00")
        pick("Nr. 7005 RVG")
        click("Abbrechen")
        rule.onNodeWithText("Tage- und Abwesenheitsgeld:").assertDoesNotExist()
        pick("Nr. 7005 RVG")
        click("von mehr als 8 Stunden")
        rule.assertShown("70,00")
        // Without a chosen fee "Hinzufügen" adds nothing.
        click("Hinzufügen")
        click("Hinzufügen")
        // The first tap adds Nr. 7005 and clears the choice, so the second adds no row and exactly
        // one delete icon remains.
        rule.onAllNodesWithContentDescription("Löschen").assertCountEquals(1)
    }
}
