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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.rememberPagerState

internal object ComposableSingletonsZivilrechner {
	/**
	 * lambda_1 to lambda_4 each render one screen. The tab list in lambda_6 names them in the
	 * order Basisinfo, Ausger, Mahnverfahren, Gerichtsverfahren.
	 */
	@JvmField
	var lambda_1: @Composable () -> Unit = composableLambdaInstance(-1154817122, false) @Composable {
		BasisinfoScreen()
	} as @Composable () -> Unit

	@JvmField
	var lambda_2: @Composable () -> Unit = composableLambdaInstance(215264167, false) @Composable {
		AusgerScreen()
	} as @Composable () -> Unit

	@JvmField
	var lambda_3: @Composable () -> Unit = composableLambdaInstance(974084275, false) @Composable {
		MahnverfahrenScreen()
	} as @Composable () -> Unit

	@JvmField
	var lambda_4: @Composable () -> Unit = composableLambdaInstance(536179154, false) @Composable {
		GerichtsverfahrenScreen()
	} as @Composable () -> Unit

	/**
	 * Content of the AnimatedVisibility in lambda_6. It is handed the same quotelungState that
	 * controls its visibility.
	 */
	@JvmField
	var lambda_5: @Composable AnimatedVisibilityScope.() -> Unit =
		{

			QuotelungScreen(quotelungState)
		}

	/**
	 * The slide uses a fixed 2000 px offset rather than the screen height. Enter and exit both
	 * take 350 ms, so they match.
	 */
	@JvmField
	var lambda_6: @Composable AnimatedVisibilityScope.() -> Unit =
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
				content = getLambda_5()
			)
		}

	internal fun getLambda_1() = lambda_1

	internal fun getLambda_2() = lambda_2

	internal fun getLambda_3() = lambda_3

	internal fun getLambda_4() = lambda_4

	internal fun getLambda_5() = lambda_5

	internal fun getLambda_6() = lambda_6
}
