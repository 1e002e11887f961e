/*
 * Text-field change handler that copies each new input string into the given state.
 */
package prozess.kosten.rechner.screens.verzugszinsrechner

import androidx.compose.runtime.MutableState

class VerzugszinsrechnerTextChange(private val textState: MutableState<String>): (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
    }
}
