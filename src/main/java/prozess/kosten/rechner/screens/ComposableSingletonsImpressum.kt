/*
 * Builds the imprint screen as one composable lambda that runs with AnimatedVisibilityScope as its
 * receiver, so a caller can hand it to an animated content slot. A single scrolling column stacks,
 * top to bottom: the app logo and name, a version line from string resources, a developer credit
 * with a second logo, contact rows, a liability notice and a request to report bugs. Headings,
 * text and label/value rows go through TitleImpressum, TextImpressum and ContactImpressum. Each of
 * these gets a centering modifier from the column scope. The only state is the remembered scroll
 * position.
 */
package prozess.kosten.rechner.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R

// Content of the imprint screen shown inside an AnimatedVisibility.
object ComposableSingletonsImpressum {
    /**
     * Being an internal var, the lambda can be swapped by other code in the module. In the
     * modifier chain, fillMaxSize followed by wrapContentSize(Center) lets the column take the
     * whole area while its content keeps its own size and sits centered. verticalScroll comes
     * after that so the content can scroll when taller than the screen. Padding is applied inside
     * the scroll, so the margin scrolls along with the content.
     */
    internal var content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
                .verticalScroll(rememberScrollState())
                .padding(20.dp)
        ) {
            // The logo stretches to the full column width, and screen readers announce it with the
            // app name.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )
            // TextAlign.Center only matters when the app name wraps onto more than one line; align
            // centers the text block itself.
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // A Column starts its children at the left edge by default, so every child gets its
            // own CenterHorizontally modifier.
            TitleImpressum("Version:", Modifier.align(Alignment.CenterHorizontally))
            // The version comes from a string resource rather than code here, so it is changed in
            // the resource file.
            TextImpressum(stringResource(R.string.version), Modifier.align(Alignment.CenterHorizontally))
            TitleImpressum("Entwicklung & Programmierung:", Modifier.align(Alignment.CenterHorizontally))
            TextImpressum("RA Max Beispiel", Modifier.align(Alignment.CenterHorizontally))
            // The second logo has a fixed 200 by 40 dp box and reuses the app name as its
            // description.
            Image(
                painter = painterResource(R.drawable.kanzleilogo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .width(200.dp)
                    .height(40.dp)
                    .align(Alignment.CenterHorizontally)
            )
            TitleImpressum("Kontaktdaten:", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("E-Mail:", "info@kanzlei.example", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("Internet:", "www.kanzlei.example", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("Telefon:", "+49 000 0000 000", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("Fax:", "+49 000 0000 001", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("Adresse:", "Musterstra\u00dfe 1", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("", "00000 Musterstadt", Modifier.align(Alignment.CenterHorizontally))
            ContactImpressum("USt-IdNr:", "DE000000000", Modifier.align(Alignment.CenterHorizontally))
            TitleImpressum("Haftung:", Modifier.align(Alignment.CenterHorizontally))
            // The third argument makes this long paragraph justified, unlike the two-argument
            // calls above.
            TextImpressum(
                "Diese App habe ich mit gr\u00f6\u00dftm\u00f6glicher Sorgfalt entwickelt und benutze sie nahezu t\u00e4glich. Trotzdem k\u00f6nnen Fehler nicht vollst\u00e4ndig ausgeschlossen werden. Die Haftung oder Garantie f\u00fcr Aktualit\u00e4t, Richtigkeit und Vollst\u00e4ndigkeit der bereitgestellten Informationen/Inhalte sowie f\u00fcr etwaige Sch\u00e4den materieller oder ideeller Art, die durch Nutzung dieser Software verursacht werden, wird ausgeschlossen, soweit es sich nicht um vors\u00e4tzliche oder grob fahrl\u00e4ssige Falschinformation handelt.",
                Modifier.align(Alignment.CenterHorizontally),
                TextAlign.Justify
            )
            TitleImpressum("Fehlermeldung:", Modifier.align(Alignment.CenterHorizontally))
            // The contact address is embedded in the sentence instead of using a ContactImpressum
            // row, and the paragraph is justified like the liability notice.
            TextImpressum(
                "Sie helfen mir, die Fehler und Bugs zu beheben, indem Sie diese an info@kanzlei.example melden.",
                Modifier.align(Alignment.CenterHorizontally),
                TextAlign.Justify
            )
        }
    }
}
