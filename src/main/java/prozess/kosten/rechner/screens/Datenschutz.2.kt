package prozess.kosten.rechner.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Static privacy notice. The strings are the wording shown on screen and hold no logic.
 */
@Composable
fun DatenschutzScreen() {
    AnimatedVisibility(
        visibleState = MutableTransitionState(false).apply { targetState = true },
        enter = slideInHorizontally(initialOffsetX = { 1000 }, animationSpec = tween(350))
    ) {
        Scaffold(
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.padding(18.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Datenschutzerklärung",
                            style = MaterialTheme.typography.h5.copy(fontFamily = FontFamily.Default, fontWeight = FontWeight.SemiBold)
                        )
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
                    }
                }
            }
        )
    }
}
