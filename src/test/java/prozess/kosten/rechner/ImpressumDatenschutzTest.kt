/*
 * Opens the Impressum and Datenschutz pages from the drawer and checks their headings and key
 * passages. Texts further down are reached with performScrollTo, which fails when no node carries
 * that text, so each such call also works as an assertion.
 */
package prozess.kosten.rechner

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ImpressumDatenschutzTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun impressumShowsAppNameVersionAndContacts() {
        rule.openPage("Impressum")
        rule.assertShown("Impressum")
        rule.assertShown("Prozesskostenrechner")
        rule.onNodeWithText("1.0").performScrollTo()
        rule.onNodeWithText("info@kanzlei.example").performScrollTo()
        rule.onNodeWithText("Haftung:").performScrollTo()
    }

    @Test
    fun datenschutzShowsTheStatementAndTheDsgvoSections() {
        rule.openPage("Datenschutz")
        rule.assertShown("Datenschutz")
        rule.assertShown("Datenschutzerklärung")
        rule.onNodeWithText("Verantwortlicher gem. Art. 4 Nr. 7 DS-GVO:").performScrollTo()
    }
}
