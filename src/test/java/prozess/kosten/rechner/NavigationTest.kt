/*
 * Checks the navigation drawer. At start it must list every page, with the app name shown three
 * times. Each entry opened in turn must put its title in the top bar.
 */
package prozess.kosten.rechner

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NavigationTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Only the calculator pages are listed here; each test appends Impressum and Datenschutz.
     */
    private val entries = listOf(
        "Zivil- & Verwaltungsrecht", "Verteidigergebühren", "Bußgeldverfahren",
        "Sozialrecht", "Verzugszinsrechner", "USt-Rechner"
    )

    @Test
    fun startsWithTheDrawerOpenOverTheStartPage() {
        (entries + listOf("Impressum", "Datenschutz")).forEach { rule.assertShown(it) }
        // Top bar, drawer header and Start page.
        check(rule.onAllNodesWithText("Prozesskostenrechner").fetchSemanticsNodes().size == 3)
    }

    @Test
    fun eachEntryOpensItsPageWithItsTitleInTheTopBar() {
        (entries + listOf("Impressum", "Datenschutz")).forEach { title ->
            rule.openPage(title)
            rule.assertShown(title)
            // Only the drawer header keeps the app name (the Impressum page shows it too).
            check(title == "Impressum" || rule.onAllNodesWithText("Prozesskostenrechner").fetchSemanticsNodes().size == 1) {
                "$title: the top bar still shows the app name"
            }
            // The drawer is reopened after each page so that the next entry in the loop can be
            // tapped from it.
            rule.openDrawer()
        }
    }
}
