package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object ComposableSingletonsVerzugszinsrechnerKt {
   /**
    * Empty content, so the sliding container draws nothing; this one shared instance is reused.
    */
   internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = { }
}
