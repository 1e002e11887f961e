/*
 * Tests the Verteidigergebühren page through Compose UI tests under Robolectric: the fee list, the
 * "-"/"+" buttons and the slider, the PV and Haft toggles, the RVG switch, the table of added
 * fees, and the dialogs for fees that ask for a value or a choice. Both of the page's view models
 * are replaced before each test so no state carries over. choose opens the list, scrolls the row
 * into the lazy list and taps it. Unlike Sozialrecht's helper, type does not confirm, so each test
 * decides between OK and Abbrechen.
 */
package prozess.kosten.rechner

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
import prozess.kosten.rechner.viewmodels.strafrechner.StrafrechnerGebuehrVM
import prozess.kosten.rechner.viewmodels.strafrechner.StrafrechnerVM
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner
import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechnerGebuehr

// No @Config(qualifiers = "w…dp-h…dp"): with it the entry dialog (TextField in a Dialog) never gets idle
// under Robolectric (robolectric/robolectric#8460).
@RunWith(AndroidJUnit4::class)
class StrafrechnerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun open() {
        // Both view models live in shared package-level properties and are replaced before the
        // page opens.
        viewModelStrafrechner = StrafrechnerVM()
        viewModelStrafrechnerGebuehr = StrafrechnerGebuehrVM()
        rule.openPage("Verteidigergebühren")
    }

    private fun openList() {
        // The list opener is matched by its text together with a click action, so a plain "Gebühr"
        // label does not match.
        rule.onNode(hasText("Gebühr") and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    /** Opens the fee list and taps the row with this number. */
    private fun choose(nummer: String) {
        openList()
        // The fee list is picked out as the lazy list holding clickable rows that contain "RVG",
        // so other scrolling containers do not match. Scrolling composes the row before it is
        // tapped.
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasClickAction() and hasText("RVG", substring = true)))
            .performScrollToNode(hasText(nummer))
        rule.onNode(hasText(nummer) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    private fun click(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    /**
     * This only types; the caller then taps OK or Abbrechen.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextInput(text)


    @Test
    fun feeListSetsNumberTextAndRangeHeadersDoNothingZurueckCloses() {
        openList()
        rule.assertShown("Die Gebühr auswählen:")
        click("--- ALLGEMEINE GEBÜHREN ---")
        rule.assertShown("Die Gebühr auswählen:")
        click("ZURÜCK")
        // After ZURÜCK neither the title nor any row of the list remains.
        rule.assertGone("Die Gebühr auswählen:", substring = true)
        rule.assertGone("Nr. 4100 RVG", substring = true)

        choose("Nr. 4100 RVG")
        rule.assertGone("Die Gebühr auswählen:", substring = true)
        // 44,00 and 396,00 are matched as substrings, so they may be part of a longer text.
        listOf("Nr. 4100 RVG", "Grundgebühr", "220,00").forEach { rule.assertShown(it) }
        rule.assertShown("44,00", substring = true)
        rule.assertShown("396,00", substring = true)
    }

    @Test
    fun pvHaftRvgAndSliderMoveTheFee() {
        choose("Nr. 4100 RVG")
        click("-")
        // "-" and "+" move the fee by 1,00 from 220,00.
        rule.assertShown("219,00")
        click("+")
        rule.assertShown("220,00")
        rule.slide(300f)
        rule.assertShown("300,00")

        // The toggles are found by position: index 0 is PV and index 1 is Haft, so reordering them
        // on screen breaks these lines.
        rule.onAllNodes(isToggleable())[0].performClick() // PV
        rule.waitForIdle()
        // With PV on, the fee shows 176,00 instead of the slider's 300,00.
        rule.assertShown("176,00")
        rule.onAllNodes(isToggleable())[1].performClick() // Haft
        rule.waitForIdle()
        rule.assertShown("216,00")
        // With Haft on, the fee is shown as Nr. 4101 RVG (Haft) at 216,00.
        rule.assertShown("Nr. 4101 RVG (Haft)")
        click("RVG 2013")
        // The RVG switch recomputes the Haft fee: 192,00 under 2013, back to 216,00 under 2021.
        rule.assertShown("192,00")
        click("RVG 2021")
        rule.assertShown("216,00")
    }

    @Test
    fun tableAddsDeletesAndClears() {
        choose("Nr. 4100 RVG")
        click("Hinzufügen")
        rule.assertShown("220,00\u00A0€")
        rule.assertShown("41,80\u00A0€")
        // 220,00 net plus 41,80 tax (19 %) gives 261,80.
        rule.assertShown("261,80\u00A0€")
        choose("Nr. 4102 RVG") // Terminsgebühr, 187,00
        click("Hinzufügen")
        // 220,00 + 187,00 = 407,00 net.
        rule.assertShown("407,00\u00A0€")

        // Index 0 deletes the first added row, the Grundgebühr.
        rule.onAllNodesWithContentDescription("Löschen")[0].performClick()
        rule.waitForIdle()
        rule.assertGone("Grundgebühr", substring = true)
        rule.assertShown("Terminsgebühr")
        rule.assertShown("35,53\u00A0€")
        // 19 % of the remaining 187,00 is 35,53, giving 222,53.
        rule.assertShown("222,53\u00A0€")

        click("Alles löschen")
        rule.assertGone("Terminsgebühr", substring = true)
        // No text with a euro sign is left after clearing.
        rule.assertGone("€", substring = true)
    }

    @Test
    fun feesThatAskTakeTheirValueAndRefuseNonWholeNumbers() {
        choose("Nr. 4142 RVG")
        rule.assertShown("Verfahrensgebühr")
        rule.assertShown("Den Streitwert eingeben")
        type("1200")
        click("OK")
        // A Streitwert of 1200 gives 127,00 for Nr. 4142.
        rule.assertShown("127,00")

        choose("Nr. 4142 RVG")
        type("12a")
        click("OK")
        // "12a" is refused with a hint instead of being calculated.
        rule.assertShown("Hinweis:")
        rule.assertShown("Bitte nur Ganzzahlen eingeben")
        // This OK closes the hint, not the entry dialog.
        click("OK")
        rule.assertGone("Hinweis:", substring = true)

        choose("Nr. 7004 RVG")
        rule.assertShown("Den Betrag eingeben")
        type("123,45")
        click("OK")
        rule.assertShown("123,45")
    }

    @Test
    fun pickerTapWritesCalculatesAndClosesAbbrechenChangesNothing() {
        choose("Nr. 4141 RVG")
        rule.assertShown("Zusätzliche Gebühr:")
        click("Abbrechen")
        rule.assertGone("Zusätzliche Gebühr:", substring = true)
        rule.assertShown("Nr. 4141 RVG")
        // Abbrechen keeps the chosen number but sets no amount.
        rule.assertGone("181,50", substring = true)

        choose("Nr. 4141 RVG")
        click("Amtsgericht")
        rule.assertGone("Zusätzliche Gebühr:", substring = true)
        // Tapping a court both writes the amount and closes the picker.
        rule.assertShown("181,50")

        choose("Nr. 7005 RVG")
        rule.assertShown("Tage- und Abwesenheitsgeld:")
        click("von mehr als 8 Stunden")
        rule.assertGone("Tage- und Abwesenheitsgeld:", substring = true)
        rule.assertShown("80,00")
    }

    @Test
    fun entryOkCalculatesAbbrechenOnlyCloses() {
        choose("Nr. 7003 RVG")
        rule.assertShown("Fahrtkosten Nr. 7003 RVG")
        rule.assertShown("Kilometer eingeben")
        type("100")
        click("Abbrechen")
        rule.assertGone("Kilometer eingeben", substring = true)
        // Abbrechen throws away the typed 100, so no amount appears.
        rule.assertGone("42,00", substring = true)

        choose("Nr. 7003 RVG")
        type("100")
        click("OK")
        rule.assertGone("Kilometer eingeben", substring = true)
        rule.assertShown("42,00")
    }

    @Test
    fun rvg2013AndPvRulesForFeesThatAsk() {
        click("RVG 2013")
        choose("Nr. 7003 RVG")
        type("100")
        click("OK")
        rule.assertShown("30,00")

        choose("Nr. 7005 RVG")
        click("von mehr als 8 Stunden")
        rule.assertShown("70,00")

        // Toggles re-run the selected fee (a dialog fee asks again): add it first, which clears it.
        click("Hinzufügen")
        // PV is switched on only after the selection was cleared, so the toggle has no dialog fee
        // to run again.
        rule.onAllNodes(isToggleable())[0].performClick() // PV
        rule.waitForIdle()
        choose("Nr. 4141 RVG")
        click("Landgericht")
        // With PV on and RVG 2013, Landgericht gives 148,00 for Nr. 4141.
        rule.assertShown("148,00")

        choose("Nr. 4142 RVG")
        type("30000001")
        click("OK")
        // 30000001 is one euro above the limit the message names.
        rule.assertShown("Der Streitwert beträgt höchstens 30 Millionen Euro", substring = true)
        click("OK")
    }

    @Test
    fun wahlanwaltHaftTakesItsRangeErhoehungIsFixedAndASelectionIsAddedOnce() {
        // Haft is switched on before a fee is chosen, so the first fee already takes its Haft
        // range.
        rule.onAllNodes(isToggleable())[1].performClick() // Haft
        rule.waitForIdle()
        choose("Nr. 4100 RVG")
        rule.assertShown("Nr. 4101 RVG (Haft)")
        rule.assertShown("269,50")
        rule.assertShown("495,00", substring = true)
        click("Hinzufügen")
        click("Hinzufügen")
        // The second Hinzufügen adds nothing, so exactly one row has a delete icon.
        check(rule.onAllNodesWithContentDescription("Löschen").fetchSemanticsNodes().size == 1)

        choose("Nr. 4110 RVG")
        rule.assertShown("121,00")
        // Nr. 4110 shows a fixed 121,00 together with the label "Erhöhung".
        rule.assertShown("Erhöhung")
    }

    @Test
    fun streitwertBeyondTheLongRangeGetsTheLimitMessage() {
        choose("Nr. 4142 RVG")
        // Thirty digits cannot be held in a Long, and the input must still end in the limit
        // message.
        type("123456789012345678901234567890")
        click("OK")
        rule.assertShown("Der Streitwert beträgt höchstens 30 Millionen Euro", substring = true)
        click("OK")
    }

    @Test
    @Config(qualifiers = "h300dp") // low enough to scroll; no width (see above)
    fun scrolledScreenStaysScrolledWhenTheSliderMoves() {
        choose("Nr. 4100 RVG")
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Hinzufügen"))).performTouchInput { swipeUp() }
        // This check proves the swipe really scrolled, so the later check means something.
        check(rule.scrolledDown("Hinzufügen")) { "nothing scrolled" }
        rule.slide(300f)
        // Moving the slider recomposes the screen; the scroll offset must still be above zero
        // afterwards.
        check(rule.scrolledDown("Hinzufügen")) { "the screen jumped back to the top" }
    }
}
