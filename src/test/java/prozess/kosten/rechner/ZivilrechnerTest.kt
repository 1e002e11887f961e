/*
 * Tests the Zivil- & Verwaltungsrecht page: the Streitwert gives RVG and GKG fees, and the steps
 * AUSSERGERICHTLICH, MAHNVERFAHREN and GERICHTSVERFAHREN add lawyer fees, Auslagen and 19 % USt.
 * The Quotelung view splits the costs. Before each test every view model, the Quotelung data and
 * the Quotelung view's state are replaced, because all of them are shared app-wide. The helpers
 * scroll a node into view where they can. beside reaches unlabelled rate fields and checkboxes
 * through their position next to a labelled sibling, so layout order matters to these tests.
 */
package prozess.kosten.rechner

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import prozess.kosten.rechner.models.Quotelung
import prozess.kosten.rechner.screens.zivilrechner.quotelungState
import prozess.kosten.rechner.viewmodels.zivilrechner.*

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
class ZivilrechnerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // The view models are app-wide singletons: fresh ones, with the companions reset by their own clears.
    @Before
    fun reset() {
        viewModelBasisinfo = BasisinfoVM().apply { clear() }
        viewModelAusger = AusgerVM().apply { checkAndCalculate() }
        viewModelMahnverfahren = MahnverfahrenVM().apply { checkAndCalculate() }
        viewModelGerichtsverfahren = GerichtsverfahrenVM()
        viewModelQuotelung = QuotelungVM()
        // The Quotelung data is replaced and the Quotelung view is set to closed, so no earlier
        // test leaves it open.
        quotelungData = Quotelung()
        quotelungState.targetState = false
        rule.openPage("Zivil- & Verwaltungsrecht")
    }

    // performScrollTo fails for a node without a scrolling ancestor; runCatching ignores that, so
    // node also works for fixed nodes.
    private fun node(text: String) = rule.onNodeWithText(text).also { runCatching { it.performScrollTo() } }
    private fun click(text: String) { node(text).performClick(); rule.waitForIdle() }
    // Replacing the text, not appending to it, lets a test set the Streitwert again without
    // clearing it first.
    private fun streitwert(value: String) { node("Streitwert (§ 13 RVG)").performTextReplacement(value); rule.waitForIdle() }
    // A row's rate field or checkbox has no label of its own: it is the node beside the labelled one.
    private fun beside(label: String, offset: Int = -1, index: Int = 0): SemanticsNodeInteraction {
        // index chooses among several nodes with the same label.
        val labelled = rule.onAllNodesWithText(label)[index].fetchSemanticsNode()
        val siblings = labelled.parent!!.children
        // offset −1 takes the sibling just before the label, and 1 the one after it. The labelled
        // node must have a parent, or the !! throws.
        val id = siblings[siblings.indexOfFirst { it.id == labelled.id } + offset].id
        // The found node is matched again by its semantics id, so the interaction points at
        // exactly that sibling.
        return rule.onNode(SemanticsMatcher("beside $label") { it.id == id }).also { runCatching { it.performScrollTo() } }
    }
    private fun type(row: String, value: String) { beside(row).performTextReplacement(value); rule.waitForIdle() }
    private fun toggle(label: String, offset: Int = -1) { beside(label, offset).performClick(); rule.waitForIdle() }
    private fun shown(vararg texts: String) = texts.forEach { text ->
        val nodes = rule.onAllNodesWithText(text)
        // Every node with the text is scrolled into view first, so assertShown can find one that
        // is displayed.
        repeat(nodes.fetchSemanticsNodes().size) { runCatching { nodes[it].performScrollTo() } }
        rule.assertShown(text)
    }
    private fun choose(menu: Int, item: String) {
        // menu is the index among the nodes with this content description: 0 and 1 are the first
        // two menus on the page.
        rule.onAllNodesWithContentDescription("contentDescription")[menu].performScrollTo().performClick()
        rule.onNodeWithText(item).performClick()
        rule.waitForIdle()
    }
    private fun messageOk(vararg texts: String) {
        texts.forEach { rule.assertShown(it, substring = true) }
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
    }

    @Test
    fun basisangabenGivesRvgAndGkgFeeSwitchesTablesAndClears() {
        streitwert("5000")
        // A Streitwert of 5000 gives 334,00 under RVG 2021 and 161,00 under the GKG.
        shown("334,00", "161,00")
        click("RVG 2013")
        shown("303,00", "146,00")
        click("LÖSCHEN")
        rule.assertGone("303,00")
        rule.assertGone("5000")
        // With nothing left to clear, LÖSCHEN is disabled.
        node("LÖSCHEN").assertIsNotEnabled()
    }

    @Test
    fun basisangabenWarnsOnNonIntegersAndCapsAt30Millionen() {
        streitwert("12a")
        messageOk("Hinweis:", "Bitte nur Ganzzahlen eingeben.")
        rule.assertGone("Hinweis:")
        streitwert("40000000")
        messageOk("30 Millionen Euro")
        // The Streitwert is capped and the field shows 30000000.
        shown("30000000")
    }

    @Test
    fun pkhUsesItsTableAbove4000WithoutGkgAndOnlyTheOwnLawyer() {
        streitwert("5000")
        toggle("PKH berechnen")
        // With PKH on, 5000 gives 284,00, 6000 gives 295,00 and 4000 gives 278,00, and the GKG
        // amount 161,00 disappears.
        shown("284,00")
        rule.assertGone("161,00")
        streitwert("6000")
        shown("295,00")
        streitwert("4000")
        shown("278,00")
        streitwert("5000")
        click("AUSSERGERICHTLICH")
        // Under PKH the Vertretung checkbox before its label is disabled.
        beside("Vertretung").assertIsNotEnabled()
        click("GERICHTSVERFAHREN")
        // 1,3 + 1,2 of 284 plus 20,00 Auslagen and 19 % USt; no opposing lawyer, no GKG.
        shown("868,70")
        // Quotelung is disabled under PKH.
        node("QUOTELUNG").assertIsNotEnabled()
    }

    @Test
    fun moreMandantenAndGegnerGiveTheErhoehung() {
        streitwert("5000")
        choose(0, "2")
        choose(1, "3")
        click("GERICHTSVERFAHREN")
        // 100,20 is 0,3 × 334 and 200,40 is 0,6 × 334.
        shown("100,20", "200,40")
    }

    @Test
    fun aussergerichtlichWithVertretung() {
        streitwert("5000")
        click("AUSSERGERICHTLICH")
        toggle("Vertretung")
        // 1,3 × 334 = 434,20, plus 20,00 is 454,20; 19 % is 86,30, giving 540,50.
        shown("434,20", "20,00", "86,30", "540,50")
        toggle("Einigung Nr. 1000 RVG")
        // The Einigung adds 1,5 × 334 = 501,00.
        shown("501,00")
    }

    @Test
    fun mahnverfahrenAsAntragsteller() {
        streitwert("5000")
        click("MAHNVERFAHREN")
        click("Antragsteller")
        shown("334,00", "421,26", "80,50", "501,76")
    }

    @Test
    fun gerichtsverfahrenComputesBothLawyersGkgAndKeepsATypedRate() {
        streitwert("5000")
        click("GERICHTSVERFAHREN")
        // (434,20 + 400,80 + 20,00) × 1,19 = 1.017,45 per side; both sides plus 483,00 (3 × 161)
        // give 2.517,90.
        shown("434,20", "400,80", "1.017,45", "483,00", "2.517,90")
        type("Verfahrensgebühr Nr. 3100 RVG", "1,6")
        shown("534,40")
        // 1,6 × 334 = 534,40, and the field keeps the typed rate instead of resetting to the
        // default.
        beside("Verfahrensgebühr Nr. 3100 RVG").assert(hasText("1,6"))
        click("3. Instanz")
        // In the 3rd instance 768,20 is 2,3 × 334, 501,00 is 1,5 × 334 and 805,00 is 5 × 161.
        shown("Verfahrensgebühr Nr. 3206 RVG", "768,20", "501,00", "805,00")
    }

    @Test
    fun fahrtkostenAndAbwesenheitsgeldSurviveRecalculationAndFollowRvgAfterClear() {
        streitwert("5000")
        click("RVG 2013")
        click("LÖSCHEN")
        streitwert("5000")
        click("GERICHTSVERFAHREN")
        choose(0, "von mehr als 8 Stunden")
        // 434,20 + 400,80 + 20,00 + 80,00 Abwesenheitsgeld, plus 19 % USt.
        shown("1.112,65")
        type("Fahrtkosten Nr. 7003 RVG (km)", "100")
        // (434,20 + 400,80 + 20,00 + 80,00 + 42,00) × 1,19 = 1.162,63, and the chosen duration is
        // still shown after the recalculation.
        shown("42,00", "1.162,63", "von mehr als 8 Stunden")
    }

    @Test
    fun uberschiessenderVergleichswertInTheSameStepIsNotAddedTwice() {
        streitwert("1200")
        click("GERICHTSVERFAHREN")
        // Typing appends to the empty field and fires one recalculation.
        node("Überschießender Vergleichtswert").performTextInput("100")
        rule.waitForIdle()
        // Own and opposing Summe alike.
        check(rule.onAllNodesWithText("628,32").fetchSemanticsNodes().size == 2)
    }

    @Test
    fun raisedVerfahrensgebuehrRateAddsNoAbgleichBelowItAndAnOverlongVergleichswertIsCapped() {
        streitwert("5000")
        click("GERICHTSVERFAHREN")
        type("Verfahrensgebühr Nr. 3100 RVG", "2,5")
        node("Überschießender Vergleichtswert").performTextInput("1000")
        rule.waitForIdle()
        // Abgleich 1,3 × 390 = 507,00 lies below 2,5 × 334 = 835,00 and adds nothing.
        shown("507,00", "2.128,91")
        node("Überschießender Vergleichtswert").performTextReplacement("123456789012345678901")
        rule.waitForIdle()
        messageOk("30 Millionen Euro")
        shown("30000000")
    }

    @Test
    fun stepsResetByAnAussergerichtlicheEinigungComeBackWithoutTheirOldChoices() {
        streitwert("5000")
        click("MAHNVERFAHREN")
        click("Antragsteller")
        click("GERICHTSVERFAHREN")
        node("Überschießender Vergleichtswert").performTextInput("1000")
        click("AUSSERGERICHTLICH")
        toggle("Vertretung")
        toggle("Einigung Nr. 1000 RVG")
        click("MAHNVERFAHREN")
        click("GERICHTSVERFAHREN")
        click("AUSSERGERICHTLICH")
        toggle("Einigung Nr. 1000 RVG")
        click("GERICHTSVERFAHREN")
        // Keine is chosen again, so the Geschäftsgebühr's credit applies.
        shown("-217,10")
        // Neither the cleared Vergleichswert nor one of 0 adds a second Einigungsgebühr.
        toggle("Einigungsgebühr Nr. 1003 RVG")
        shown("1.156,56")
        node("Überschießender Vergleichtswert").performTextInput("0")
        rule.waitForIdle()
        shown("1.156,56")
    }

    @Test
    fun quotelungSplitsByTheSliderAndCloses() {
        streitwert("5000")
        click("GERICHTSVERFAHREN")
        click("QUOTELUNG")
        // At 0 % the full 2.034,90, twice 1.017,45, is shown.
        shown("Quotelung:", "0 %", "2.034,90")
        rule.slide(50f)
        // At 50 % the split amounts show 1.258,95 and 241,50, half of 483,00.
        shown("50 %", "1.258,95", "241,50")
        click("ZURÜCK")
        // ZURÜCK closes the Quotelung view.
        rule.assertGone("Quotelung:")
    }

    @Test
    fun kostenaufhebungNeedsAnOwnEinigung() {
        streitwert("5000")
        click("GERICHTSVERFAHREN")
        click("QUOTELUNG")
        // Here the checkbox sits after its label, hence offset 1; without an Einigung of one's own
        // it is disabled.
        beside("Kostenaufhebung (Vergleichskosten):", 1).assertIsNotEnabled()
        click("ZURÜCK")
        toggle("Einigungsgebühr Nr. 1003 RVG")
        click("QUOTELUNG")
        toggle("Kostenaufhebung (Vergleichskosten):", 1)
        // Turning on Kostenaufhebung shows a hint naming 397,46, which OK closes.
        messageOk("Hinweis:", "397,46")
        // Each side keeps its Einigungsgebühr: 2 × (1.414,91 − 397,46) to split, 397,46 borne at 0 %.
        shown("2.034,90", "397,46", "1.178,45")
    }
}
