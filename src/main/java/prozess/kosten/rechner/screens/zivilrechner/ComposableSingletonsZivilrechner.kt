package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.rememberPagerState

internal object ComposableSingletonsZivilrechner {
	/**
	 * basisinfoContent to gerichtsverfahrenContent each render one screen. The tab list in
	 * screenContent names them in the order Basisinfo, Ausger, Mahnverfahren,
	 * Gerichtsverfahren.
	 */
	@JvmField
	var basisinfoContent: @Composable () -> Unit = {
		BasisinfoScreen()
	}

	@JvmField
	var ausgerContent: @Composable () -> Unit = {
		AusgerScreen()
	}

	@JvmField
	var mahnverfahrenContent: @Composable () -> Unit = {
		MahnverfahrenScreen()
	}

	@JvmField
	var gerichtsverfahrenContent: @Composable () -> Unit = {
		GerichtsverfahrenScreen()
	}

	/**
	 * Content of the AnimatedVisibility in screenContent. It is handed the same
	 * quotelungState that controls its visibility.
	 */
	@JvmField
	var quotelungContent: @Composable AnimatedVisibilityScope.() -> Unit =
		{

			QuotelungScreen(quotelungState)
		}

	/**
	 * The slide uses a fixed 2000 px offset rather than the screen height. Enter and exit both
	 * take 350 ms, so they match.
	 */
	@JvmField
	var screenContent: @Composable AnimatedVisibilityScope.() -> Unit =
		{

			val tabItem = listOf(
				TabItem.Basisinfo,
				TabItem.Ausger,
				TabItem.Mahnverfahren,
				TabItem.Gerichtsverfahren
			)

			// Tabs and TabsContent share this one remembered pager state, so selecting a tab and
			// swiping move the same page.
			val pagerState = rememberPagerState()

			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {

				// Two 1 dp lines in different greys form a 2 dp separator above the tabs.
				Divider(
					color = Color(68, 68, 68),
					thickness = 1.dp
				)

				Divider(
					color = Color(102, 102, 102),
					thickness = 1.dp
				)

				Tabs(tabItem, pagerState)
				TabsContent(tabItem, pagerState)
			}

			// The Quotelung screen slides in from below over the tabs
			AnimatedVisibility(
				visibleState = quotelungState,
				enter = slideInVertically(
					initialOffsetY = { 2000 },
					animationSpec = tween(350)
				),
				exit = slideOutVertically(
					targetOffsetY = { 2000 },
					animationSpec = tween(350)
				),
				content = quotelungContent
			)
		}
}
