/*
 * Builds the privacy statement screen. DatenschutzScreen slides its content in from the right
 * once, when it first enters composition. It then shows a scrollable column with a heading, three
 * fixed paragraphs and, last, the Datenschutz block of titled sections and contact entries.
 * Datenschutz is a composable lambda with an AnimatedVisibilityScope receiver, so it can only be
 * called with such a scope; DatenschutzScreen supplies one from its AnimatedVisibility content,
 * and the block itself never uses it. All text is fixed in the code, so no state passes between
 * the two parts.
 */
package prozess.kosten.rechner.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shown below the general statement of DatenschutzScreen, whose page scrolls. Padding is 20 dp
 * on the start, end and bottom edges, and there
 * is none on top.
 */
val Datenschutz: @Composable AnimatedVisibilityScope.() -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The column aligns its children to the start, but each entry overrides that with
                // its own align modifier to centre itself horizontally. Dropping the modifier from
                // one entry would move only that entry to the start edge.
                TitleImpressum("Verantwortlicher gem. Art. 4 Nr. 7 DS-GVO:",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                TextImpressum("RA Erika Musterfrau:",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                TitleImpressum("Kontaktdaten:",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                // Each contact entry passes its label and its value as two separate arguments.
                ContactImpressum("E-Mail:",
                    "info@kanzlei.example",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                ContactImpressum("Internet:",
                    "www.kanzlei.example",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                ContactImpressum("Telefon:",
                    "+49 000 00000 000",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                ContactImpressum("Fax:",
                    "+49 000 00000 001",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                ContactImpressum("Adresse:",
                    "Musterstraße 1",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                // The address is split over two entries, and this second one passes an empty label
                // instead of repeating the one above.
                ContactImpressum("",
                    "00000 Musterstadt",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                ContactImpressum("USt-IdNr:",
                    "DE000000000",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                TitleImpressum("Daten, die beim Download erhoben werden:",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                // Only the two long paragraphs ask for justified alignment. The short entry above
                // keeps whatever alignment TextImpressum uses by default.
                TextImpressum(
                    "Beim Download dieser App werden bestimmte  erforderliche Informationen an den Google Play Store übermittelt, insbesondere können dabei der Nutzername, die E-Mail-Adresse, die Kundennummer Ihres Accounts, der Zeitpunkt des Downloads, Zahlungsinformationen sowie die individuelle Gerätekennziffer verarbeitet werden. Die Verarbeitung dieser Daten erfolgt ausschließlich durch Google Play Store. Auf diese Datenerhebung hat diese App keinen Einfluss. Nähere Informationen zur Datenerhebung durch Google erhalten Sie unter https://policies.google.com/privacy.",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Justify
                )
                TitleImpressum("Nutzung der App:",
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                TextImpressum(
                    "Im Rahmen der Nutzung werden durch diese App keine personenbezogenen Daten verarbeitet und erhoben. Diese App benötigt keine Zugriffsrechte.",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Justify
                )
            }
    }


/**
 * Takes no parameters and reads no state, so every call renders the same fixed page.
 */
@Composable
fun DatenschutzScreen() {
    // The transition state starts at false with a target of true, so the content animates in on
    // first composition instead of appearing at once. Because remember keeps that state across
    // recompositions, the slide plays only when the screen enters composition, not on every
    // recomposition. The offset lambda ignores the width it receives and always starts the slide
    // 1000 pixels to the right, moving in over 350 ms.
    AnimatedVisibility(
        visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
        enter = slideInHorizontally(initialOffsetX = { 1000 }, animationSpec = tween(350))
    ) {
        // The Scaffold's inner padding is applied before verticalScroll, so the scrolling area
        // stays inside the padded region. The box fills that region and centres the text column
        // across it.
        Scaffold(
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.Center) {
                    // This 18 dp padding adds to the 20 dp side padding inside Datenschutz, so its
                    // sections sit further in from the screen edges than these paragraphs.
                    Column(
                        modifier = Modifier.padding(18.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The heading takes the theme's h5 style but resets the font family to the
                        // default and sets the weight to semi-bold. Only the remaining h5
                        // settings, such as size, come from the theme.
                        Text(
                            text = "Datenschutzerklärung",
                            style = MaterialTheme.typography.h5.copy(fontFamily = FontFamily.Default, fontWeight = FontWeight.SemiBold)
                        )
                        // Equal 18 dp gaps separate the heading and each of the three paragraphs.
                        Spacer(modifier = Modifier.height(18.dp))
                        Text(
                            text = "Die App \"Prozess-Kostenrechner\" (gemeint sind die App und alle zugehörigen Verzeichnisse innerhalb dieses Geräts) erhebt, speichert und übermittelt keinerlei personenbezogene Daten an den Hersteller oder Dritte, stellt keine Verbindung mit einem Server her und nutzt keine Dienste, die Daten herausschicken. Es besteht keine Verbindung zur Internetverbindung."
                        )
                        Spacer(modifier = Modifier.height(18.dp))
                        Text(
                            text = "Zur Sicherstellung der Funktion wird der von Android bzw. diensthabender Android Instanz bereitgestellte, interne Speicher ihres Geräts genutzt."
                        )
                        Spacer(modifier = Modifier.height(18.dp))
                        Text(
                            text = "Die App dient ausschließlich der Prozess-Kosten-Rechnung. Stand: 04.05.2025."
                        )
                        // No spacer comes before this call, so the sections start directly below
                        // the last paragraph. this@AnimatedVisibility passes the enclosing
                        // AnimatedVisibility content scope as the receiver that the lambda's type
                        // requires.
                        Datenschutz(this@AnimatedVisibility)
                    }
                }
            }
        )
    }
}
