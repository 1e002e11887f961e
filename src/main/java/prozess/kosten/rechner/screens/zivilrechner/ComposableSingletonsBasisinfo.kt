/*
 * Supplies two label lambdas that differ only in their text and in which fee state of
 * viewModelBasisinfo they read. Both draw gray text whose weight follows isEnabledState: bold
 * while it is true, normal otherwise.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelBasisinfo

internal object ComposableSingletonsBasisinfo {
	@JvmField
	var rvgGebuehrLabel: @Composable () -> Unit = {

		// The label shrinks once the fee field holds a value
		val fontSize = if (viewModelBasisinfo.rvgGebuehrState.value.isNotEmpty()) 13.sp else 15.sp

		Text(
			text = "1,0 RVG-Gebühr",
			color = Color.Gray,
			fontSize = fontSize,
			fontWeight = if (viewModelBasisinfo.isEnabledState.value)
				FontWeight.Bold else FontWeight.Normal
		)
	}

	/**
	 * Matches rvgGebuehrLabel but keys its size on gkgGebuehrState, so each label shrinks on its
	 * own while both share one weight rule.
	 */
	@JvmField
	var gkgGebuehrLabel: @Composable () -> Unit = {

		// The label shrinks once the fee field holds a value
		val fontSize = if (viewModelBasisinfo.gkgGebuehrState.value.isNotEmpty()) 13.sp else 15.sp

		Text(
			text = "1,0 GKG-Gebühr",
			color = Color.Gray,
			fontSize = fontSize,
			fontWeight = if (viewModelBasisinfo.isEnabledState.value)
				FontWeight.Bold else FontWeight.Normal
		)
	}
}
