package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

// Watches the pager's current page and drops the focus whenever it changes.
@OptIn(ExperimentalPagerApi::class)
suspend fun tabsPageFocusEffect(
    pagerState: PagerState,
    focusManager: FocusManager,
) {
    // Also clears focus once at start; collect never returns, so this runs until cancelled.
    snapshotFlow { pagerState.currentPage }.collect { focusManager.clearFocus() }
}
