package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object ComposableSingletonsVerzugszinsrechner {
   /**
    * The screen's content for the sliding container; this one shared instance is reused.
    */
   internal val screenContent: @Composable AnimatedVisibilityScope.() -> Unit = { VerzugszinsrechnerContent() }
}
