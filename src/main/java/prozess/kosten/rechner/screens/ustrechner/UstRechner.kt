package prozess.kosten.rechner.screens.ustrechner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun UstRechnerScreen() {

    // Starts hidden and immediately targets visible so the screen slides in
    val visibleState = MutableTransitionState(false)
    visibleState.targetState = true

    // The content starts 1000 pixels to the right, whatever its measured width, and slides into
    // place over 350 ms.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInHorizontally(
            animationSpec = tween(350),
            initialOffsetX = { 1000 }
        )
    ) {
        Card(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Held inside the card so the entered text is kept across recompositions.
            val state = rememberTextFieldState()
            // Each change replaces the whole buffer with the new string. KeyboardType.Number only
            // picks the keyboard, so the field still accepts any text.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.text.toString(),
                onValueChange = { state.edit { replace(0, length, it) } },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ))
        }
    }
}
