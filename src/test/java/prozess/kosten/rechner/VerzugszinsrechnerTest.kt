/*
 * Tests the Verzugszinsrechner page: an amount and two dates chosen in the platform date picker
 * give a table of periods, with days and interest per row and a sum. It also covers the
 * Handelsgeschäft switch, the refusals for bad input, and LÖSCHEN. calculate types the amount,
 * sets both dates through date, then taps BERECHNEN. An empty amount leaves the field as it is,
 * which the refusal tests rely on.
 */
package prozess.kosten.rechner

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prozess.kosten.rechner.viewmodels.verzugszinsrechner.VerzugszinsrechnerVM
import prozess.kosten.rechner.viewmodels.verzugszinsrechner.viewModelVerzugszinsrechner

/**
 * The tall screen keeps the result rows in view, since assertShown needs them displayed; one test
 * overrides it with a low screen.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
class VerzugszinsrechnerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun open() {
        viewModelVerzugszinsrechner = VerzugszinsrechnerVM()
        rule.openPage("Verzugszinsrechner")
    }

    private fun date(field: String, year: Int, month: Int, day: Int) {
        rule.onNodeWithText(field).performClick()
        // The date field opens an android DatePickerDialog, taken from Robolectric's record of the
        // latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so the calendar month is reduced by one.
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the callbacks posted by the button before Compose is asked
        // to settle.
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    private fun calculate(betrag: String, von: Triple<Int, Int, Int>, bis: Triple<Int, Int, Int>) {
        // An empty amount skips typing and keeps whatever the field already holds.
        if (betrag.isNotEmpty()) rule.onNodeWithText("Geldbetrag").performTextInput(betrag)
        date("Verzugsbeginn", von.first, von.second, von.third)
        date("Verzugsende", bis.first, bis.second, bis.third)
        rule.onNodeWithText("BERECHNEN").performClick()
        rule.waitForIdle()
    }

    private fun refused(text: String) {
        rule.assertShown("Hinweis:")
        rule.assertShown(text, substring = true)
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
    }

    @Test
    fun year2020GivesTwoHalfYearsAndHandelsgeschaeftTheHigherRate() {
        calculate("1000", Triple(2020, 1, 1), Triple(2020, 12, 31))
        // 1 Jan to 30 Jun 2020 is 182 days counting both ends (leap year), 1 Jul to 31 Dec is 184;
        // 20,49 + 20,71 = 41,20.
        listOf("01.01.2020", "30.06.2020", "182", "20,49", "01.07.2020", "31.12.2020", "184", "20,71", "41,20")
            .forEach { rule.assertShown(it, substring = true) }
        rule.onNodeWithText("Handelsgeschäft").performClick()
        // Tapping BERECHNEN again recomputes with the switch on, giving 81,20.
        rule.onNodeWithText("BERECHNEN").performClick()
        rule.assertShown("81,20", substring = true)
    }

    @Test
    fun aRangeAcrossRateChangesIsSplitByThePeriods() {
        rule.onNodeWithText("Handelsgeschäft").performClick()
        calculate("1000", Triple(2014, 3, 15), Triple(2015, 2, 10))
        // Counting both ends: 15.03 to 30.06 is 17 + 30 + 31 + 30 = 108 days, 01.07 to 28.07 is
        // 28, 29.07 to 31.12 is 156, and 01.01 to 10.02 is 41.
        listOf("15.03.2014", "30.06.2014", "108", "01.07.2014", "28.07.2014", "28", "29.07.2014", "31.12.2014", "156",
            "01.01.2015", "10.02.2015", "41", "71,91").forEach { rule.assertShown(it, substring = true) }
    }

    @Test
    fun theSecondHalfOf2023HasTheRaisedBaseRate() {
        calculate("1000", Triple(2023, 7, 1), Triple(2023, 12, 31))
        // 1 Jul to 31 Dec 2023 is 184 days and gives 40,93.
        listOf("184", "40,93").forEach { rule.assertShown(it, substring = true) }
    }

    @Test
    @Config(qualifiers = "h300dp")
    fun typingKeepsTheScrollPosition() {
        rule.onNodeWithText("Zinsen").performScrollTo()
        check(rule.scrolledDown("Zinsen"))
        rule.onNodeWithText("Geldbetrag").performTextInput("1000")
        rule.waitForIdle()
        check(rule.scrolledDown("Zinsen")) { "the screen jumped back to the top" }
    }

    @Test
    fun aRangeInsideOnePeriodIsOneRowCountingBothEnds() {
        calculate("1000", Triple(2020, 3, 10), Triple(2020, 3, 10))
        listOf("10.03.2020", "0,11").forEach { rule.assertShown(it, substring = true) }
        rule.assertShown("1")
        // A one-day range must produce exactly two texts with a euro sign.
        check(rule.onAllNodesWithText("€", substring = true).fetchSemanticsNodes().size == 2)
    }

    @Test
    fun badAmountsAndDatesAreRefused() {
        // The field is still empty here, so the amount is refused.
        calculate("", Triple(2020, 1, 1), Triple(2020, 12, 31))
        refused("Der Betrag wurde nicht bzw. nicht richtig eingegeben")
        rule.onNodeWithText("Geldbetrag").performTextInput("10,5")
        rule.onNodeWithText("BERECHNEN").performClick()
        refused("Der Betrag wurde nicht bzw. nicht richtig eingegeben")
        // The field is found by its current content "10,5" and emptied before the next
        // calculation.
        rule.onNodeWithText("10,5").performTextClearance()
        calculate("1000", Triple(2021, 1, 1), Triple(2020, 12, 31))
        refused("Der Verzugsbeginn muss vor dem Verzugsende liegen")
        // The 1000 typed earlier is still in the field, so only the date bounds 01.01.2013 and
        // 31.12.2023 cause these refusals.
        calculate("", Triple(2012, 12, 31), Triple(2020, 12, 31))
        refused("am oder nach dem 01.01.2013 liegen")
        calculate("", Triple(2020, 1, 1), Triple(2024, 1, 1))
        refused("am oder vor dem 31.12.2023 liegen")
        // No refusal may leave a result behind.
        check(rule.onAllNodesWithText("€", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun loeschenEmptiesAmountTableAndSummeAndResetsTheChoice() {
        rule.onNodeWithText("Handelsgeschäft").performClick()
        calculate("1000", Triple(2020, 1, 1), Triple(2020, 12, 31))
        rule.assertShown("81,20", substring = true)
        rule.onNodeWithText("LÖSCHEN").performClick()
        rule.waitForIdle()
        check(rule.onAllNodesWithText("1000").fetchSemanticsNodes().isEmpty())
        check(rule.onAllNodesWithText("€", substring = true).fetchSemanticsNodes().isEmpty())
        // LÖSCHEN empties the amount, the table with its sum, and the dates in the rows.
        check(rule.onAllNodesWithText("01.01.2020").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("BERECHNEN").performClick()
        refused("Der Betrag")
        rule.onNodeWithText("Geldbetrag").performTextInput("1000")
        date("Verzugsbeginn", 2020, 1, 1)
        date("Verzugsende", 2020, 12, 31)
        rule.onNodeWithText("BERECHNEN").performClick()
        // 41,20 rather than 81,20 shows that LÖSCHEN also turned Handelsgeschäft off.
        rule.assertShown("41,20", substring = true)
    }
}
