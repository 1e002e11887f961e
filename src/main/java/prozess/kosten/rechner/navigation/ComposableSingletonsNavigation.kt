/*
 * Holds the composable content for each navigation destination and for the drawer's menu icon as
 * fixed lambda values. Each destination lambda accepts the NavBackStackEntry that navigation
 * passes in, ignores it, and calls its screen with no arguments, so no route argument reaches any
 * screen. Because the lambdas are vals in one object, every read returns the same instance rather
 * than building a new lambda.
 */
package prozess.kosten.rechner.navigation

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import prozess.kosten.rechner.screens.DatenschutzScreen
import prozess.kosten.rechner.screens.ImpressumScreen
import prozess.kosten.rechner.screens.StartScreen
import prozess.kosten.rechner.screens.bussgeldverfahren.BussgeldverfahrenScreen
import prozess.kosten.rechner.screens.sozialrechner.SozialrechnerScreen
import prozess.kosten.rechner.screens.strafrechner.StrafrechnerScreen
import prozess.kosten.rechner.screens.ustrechner.UstRechnerScreen
import prozess.kosten.rechner.screens.verzugszinsrechner.VerzugszinsrechnerScreen
import prozess.kosten.rechner.screens.zivilrechner.ZivilrechnerScreen

// Shared composable lambdas for the navigation destinations and the drawer menu icon
internal object ComposableSingletonsNavigation {
    /**
     * The entry parameter is unnamed and unused here, as in every destination lambda below; a
     * screen that needs back-stack arguments would have to read them from the entry inside its
     * lambda.
     */
    internal val start: @Composable (NavBackStackEntry) -> Unit = { StartScreen() }

    internal val zivilrechner: @Composable (NavBackStackEntry) -> Unit = { ZivilrechnerScreen() }

    internal val strafrechner: @Composable (NavBackStackEntry) -> Unit = { StrafrechnerScreen() }

    internal val bussgeldverfahren: @Composable (NavBackStackEntry) -> Unit = { BussgeldverfahrenScreen() }

    internal val sozialrechner: @Composable (NavBackStackEntry) -> Unit = { SozialrechnerScreen() }

    internal val verzugszinsrechner: @Composable (NavBackStackEntry) -> Unit = { VerzugszinsrechnerScreen() }

    internal val ustrechner: @Composable (NavBackStackEntry) -> Unit = { UstRechnerScreen() }

    internal val impressum: @Composable (NavBackStackEntry) -> Unit = { ImpressumScreen() }

    internal val datenschutz: @Composable (NavBackStackEntry) -> Unit = { DatenschutzScreen() }

    /**
     * Unlike the destination lambdas, this takes no parameter; it draws the filled Menu vector
     * with an empty content description.
     */
    internal val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Menu,
            contentDescription = ""
        )
    }
}
