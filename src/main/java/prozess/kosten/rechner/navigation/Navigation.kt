/*
 * Builds the app's main frame: a scaffold whose top bar, navigation drawer and content area share
 * one nav controller, one scaffold state and one title state. MainScreen creates these holders
 * once and passes them down. Drawer entries and footer links navigate the controller, write the
 * title and then close the drawer. The top bar reads that title and opens the drawer again.
 * Navigation maps each NavDrawerItem route to its screen, and DrawerItem draws one entry,
 * highlighted when its route matches the current back stack entry.
 */
package prozess.kosten.rechner.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prozess.kosten.rechner.R
import prozess.kosten.rechner.screens.DatenschutzScreen
import prozess.kosten.rechner.screens.ImpressumScreen
import prozess.kosten.rechner.screens.StartScreen
import prozess.kosten.rechner.screens.bussgeldverfahren.BussgeldverfahrenScreen
import prozess.kosten.rechner.screens.sozialrechner.SozialrechnerScreen
import prozess.kosten.rechner.screens.strafrechner.StrafrechnerScreen
import prozess.kosten.rechner.screens.ustrechner.UstRechnerScreen
import prozess.kosten.rechner.screens.verzugszinsrechner.VerzugszinsrechnerScreen
import prozess.kosten.rechner.screens.zivilrechner.ZivilrechnerScreen

@Composable
fun MainScreen() {
    // The drawer starts in the open state, so the menu is shown over the start screen on first
    // launch; rememberScaffoldState keeps this state across recompositions.
    val scaffoldState = rememberScaffoldState(drawerState = rememberDrawerState(DrawerValue.Open))
    val scope = rememberCoroutineScope()
    val controller = rememberNavController()
    // Shared title holder: drawer clicks and footer links write it, and the top bar reads it. The
    // start route has no drawer entry, so this fixed text stays until the first pick.
    val topAppBarTitle = remember { mutableStateOf("Prozesskostenrechner") }

    Scaffold(
            scaffoldState = scaffoldState,
            topBar = { TopBar(scope, scaffoldState, topAppBarTitle) },
            drawerContent = { Drawer(scope, scaffoldState, controller, topAppBarTitle) },
            drawerBackgroundColor = colorResource(id = R.color.white),
            content = { Navigation(controller) }
    )
}

@Composable
private fun Navigation(controller: NavHostController) {
    // Every route passed to navigate elsewhere in this file must be registered here; navigating to
    // an unregistered route throws at run time.
    NavHost(navController = controller, startDestination = NavDrawerItem.Start.route) {
        composable(NavDrawerItem.Start.route) { StartScreen() }
        composable(NavDrawerItem.Zivilrechner.route) { ZivilrechnerScreen() }
        composable(NavDrawerItem.Strafrechner.route) { StrafrechnerScreen() }
        composable(NavDrawerItem.Bussgeldverfahren.route) { BussgeldverfahrenScreen() }
        composable(NavDrawerItem.Sozialrechner.route) { SozialrechnerScreen() }
        composable(NavDrawerItem.Verzugszinsrechner.route) { VerzugszinsrechnerScreen() }
        composable(NavDrawerItem.Ustrechner.route) { UstRechnerScreen() }
        composable(NavDrawerItem.Impressum.route) { ImpressumScreen() }
        composable(NavDrawerItem.Datenschutz.route) { DatenschutzScreen() }
    }
}

@Composable
private fun TopBar(scope: CoroutineScope, state: ScaffoldState, topAppBarTitle: MutableState<String>) {
    // Clearing focus before the drawer opens removes focus from any focused input on the current
    // screen, so it is not left in edit mode under the drawer.
    val focusManager = LocalFocusManager.current
    TopAppBar(
            title = { Text(text = topAppBarTitle.value, fontSize = 18.sp) },
            navigationIcon = {
                IconButton(
                        onClick = {
                            focusManager.clearFocus()
                            scope.launch {
                                // open() is a suspend function that animates the drawer, so it has
                                // to run in the remembered coroutine scope rather than directly in
                                // the click handler.
                                state.drawerState.open()
                            }
                        },
                        content = {
                            Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                        }
                )
            },
            backgroundColor = colorResource(id = R.color.colorPrimary),
            contentColor = Color.White
    )
}

@Composable
private fun Drawer(scope: CoroutineScope, state: ScaffoldState, controller: NavController, topAppBarTitle: MutableState<String>) {
    // Only these six calculators appear as entries. Start is reached only as the start
    // destination, and Impressum and Datenschutz only through the footer links below.
    val items = listOf(
            NavDrawerItem.Zivilrechner,
            NavDrawerItem.Strafrechner,
            NavDrawerItem.Bussgeldverfahren,
            NavDrawerItem.Sozialrechner,
            NavDrawerItem.Verzugszinsrechner,
            NavDrawerItem.Ustrechner
    )
    // Header block with the logo and app name on the primary color. Drawer content is laid out as
    // a column, so this block sits above the scrolling list that follows.
    Column(
            modifier = Modifier
                    .background(colorResource(id = R.color.colorPrimary))
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth()
                .padding(top = 15.dp),
            )

        Text(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.app_name),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
    // Takes the remaining drawer height and scrolls when the entries and footer do not fit on
    // screen.
    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
    ) {
        Spacer(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
        )
        // Reading the back stack entry as state makes the drawer recompose after every navigation,
        // so the highlight follows the current route, including after the back button.
        val navBackStackEntry by controller.currentBackStackEntryAsState()
        val currentRoute = navBackStackEntry?.destination?.route
        // Example: after Strafrechner is picked, currentRoute equals
        // NavDrawerItem.Strafrechner.route, so only that entry gets selected = true. On the start
        // screen no entry matches, and none is highlighted.
        items.forEach { item ->
            DrawerItem(
                    item = item,
                    selected = currentRoute == item.route,
                    onItemClick = {
                        controller.navigate(it.route)
                        {
                            // The title is set in the click handler next to navigate rather than
                            // derived from the route, so it changes only through drawer and footer
                            // clicks.
                            popUpTo(0)
                        }
                        topAppBarTitle.value = it.title
                        scope.launch {
                            // close() also suspends while it animates, hence the launch.
                            // Navigation and the title change take effect first, without waiting
                            // for the drawer to finish closing.
                            state.drawerState.close()
                        }
                    }
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // Footer with two links spread evenly across the width. In each link, the icon and the
        // label both call localFooter with the same title and route, so tapping either opens the
        // same page.
        Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
        ) {
            Row (
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.ic_menu_impressum),
                    contentDescription = "Impressum",
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                        .padding(end = 5.dp)
                        .clickable {
                            // The title is passed here as a literal string and is not read from
                            // NavDrawerItem.Impressum.
                            localFooter(
                                controller,
                                topAppBarTitle,
                                scope,
                                state,
                                "Impressum",
                                NavDrawerItem.Impressum.route
                            )
                        },
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color(180,180,180))
                )

                Text(
                    modifier = Modifier
                        .clickable {
                            localFooter(
                                controller,
                                topAppBarTitle,
                                scope,
                                state,
                                "Impressum",
                                NavDrawerItem.Impressum.route
                            )
                        },
                    text = "Impressum",
                    color = Color(180,180,180),
                    textAlign = TextAlign.Center
                )
            }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.ic_menu_lock),
                    contentDescription = "Datenschutz",
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                        .padding(end = 5.dp)
                        .clickable {
                            localFooter(
                                controller,
                                topAppBarTitle,
                                scope,
                                state,
                                "Datenschutz",
                                NavDrawerItem.Datenschutz.route
                            )
                        },
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color(180,180,180))
                )

                Text(
                    modifier = Modifier
                        .clickable {
                            localFooter(
                                controller,
                                topAppBarTitle,
                                scope,
                                state,
                                "Datenschutz",
                                NavDrawerItem.Datenschutz.route
                            )
                        },
                    text = "Datenschutz",
                    color = Color(180,180,180),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Opens a footer page, shows its title in the top bar and closes the drawer.
private fun localFooter(controller: NavController, topAppBarTitle: MutableState<String>, scope: CoroutineScope, scaffoldState: ScaffoldState, title: String, route: String) {
    // The top bar shows exactly the title string the caller passes in, and it is not looked up
    // from the route.
    controller.navigate(route)
    {
        popUpTo(0)
    }
    topAppBarTitle.value = title
    scope.launch {
        scaffoldState.drawerState.close()
    }
}


@Composable
private fun DrawerItem(item: NavDrawerItem, selected: Boolean, onItemClick: (NavDrawerItem) -> Unit) {
    // Selected entries get a light grey fill with a black icon and text. Other entries stay
    // transparent and use the primary color for both icon and text.
    val background = if (selected) Color(220, 220, 220) else Color.Transparent
    val contentColor = if (selected) Color.Black else colorResource(id = R.color.colorPrimary)
    // Modifier order matters here. Padding comes before clickable, so the outer margin does not
    // react to taps. Clip comes before background, so the grey fill gets rounded corners.
    // Clickable comes before clip, so its ripple is not cut to the rounded shape.
    Row(
            modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, bottom = 7.dp)
                    .fillMaxWidth()
                    .clickable {
                        onItemClick(item)
                    }
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint repaints the drawable in contentColor, so a single icon resource serves both
        // the selected and the unselected look.
        Image(
                painter = painterResource(id = item.icon),
                contentDescription = item.title,
                modifier = Modifier
                        .padding(start = 10.dp)
                        .height(25.dp)
                        .width(25.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(contentColor)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
                text = item.title,
                fontSize = 16.sp,
                color = contentColor
        )
    }
}
