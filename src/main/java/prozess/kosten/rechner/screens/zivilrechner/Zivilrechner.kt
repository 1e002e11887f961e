package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

import prozess.kosten.rechner.R
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelAusger
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelMahnverfahren

// Visibility of the Quotelung screen: the QUOTELUNG button sets it true, ZURÜCK sets it false
val quotelungState = MutableTransitionState(false)

@Composable
fun ZivilrechnerScreen() {
    // Initial state false with target true makes the slide-in run when the screen first appears.
    val transitionState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = transitionState,
        // Slides in from a fixed horizontal offset of 1000 px
        enter = slideInHorizontally(initialOffsetX = ZivilrechnerSlideInOffset, animationSpec = tween(350)),
        content = ComposableSingletonsZivilrechner.screenContent
    )
}

// A tap on a tab scrolls the pager to its page; the selected tab follows the pager.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(tabs: List<TabItem>, pagerState: PagerState) {
    val scope = rememberCoroutineScope()
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = Color.White,
        edgePadding = 0.dp
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(tab.title) }
            )
        }
    }
}

// The pager shows one tab's screen per page.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(tabs: List<TabItem>, pagerState: PagerState) {
    val focusManager = LocalFocusManager.current
    LaunchedEffect(pagerState) { tabsPageFocusEffect(pagerState, focusManager) }

    // The page that comes into view recalculates from the current Basisangaben; this also
    // enables its fields.
    LaunchedEffect(pagerState.currentPage) {
        when (tabs[pagerState.currentPage]) {
            TabItem.Ausger -> viewModelAusger.checkAndCalculate()
            TabItem.Mahnverfahren -> viewModelMahnverfahren.checkAndCalculate()
            TabItem.Gerichtsverfahren -> viewModelGerichtsverfahren.checkGerichtsverfahren()
            else -> {}
        }
    }

    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        tabs[page].screen()
    }
}
