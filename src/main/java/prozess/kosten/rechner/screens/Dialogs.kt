/*
 * Provides three app-wide modal dialogs: a message box, a list picker and a numeric text entry,
 * all driven by top-level state. Each dialog has a plain function that stores its title, text,
 * target state and callback in file-level variables and then sets an open flag. Each also has a
 * composable that shows the dialog only while that flag is true, so the composable must sit in the
 * UI tree for the call to be seen. Picker and entry write the user's input straight into the
 * caller's MutableState.
 */
package prozess.kosten.rechner.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// --> message
private var messageOpen = mutableStateOf(false)
/**
 * These are plain strings, not state. A new title or text only appears because message() also sets
 * messageOpen, which triggers recomposition.
 */
private var messageTitle = ""
private var messageText = ""

/**
 * A second call while the box is open replaces the title and text. There is no queue, so the
 * earlier message is lost.
 */
fun message(title: String, text: String) {
    messageTitle = title
    messageText = text
    messageOpen.value = true
}

@Composable
fun MessageComposable() {
    if (messageOpen.value) {
        // Tapping outside and tapping OK both only close the dialog. Neither runs anything else.
        AlertDialog(
            onDismissRequest = { messageOpen.value = false },
            confirmButton = { Text("OK", modifier = Modifier.fillMaxWidth().clickable { messageOpen.value = false }, textAlign = TextAlign.Center, color = Color.Black) },
            title = { Text(messageTitle) },
            text = { Text(messageText) }
        )
    }
}

// --> picker
internal var pickerOpen = mutableStateOf(false)
/**
 * picker() swaps this reference for the caller's own state, so a chosen row is written directly
 * into the caller's value.
 */
internal var pickerContext = mutableStateOf("")
internal var pickerTitle = ""
internal var pickerElements = arrayOf("")
/**
 * This runs only after a row is tapped. Cancelling or dismissing the dialog never calls it.
 */
internal var pickerCallback = {}

fun picker(
    title: String,
    context: MutableState<String>,
    elements: Array<String>,
    callback: () -> Unit
) {
    pickerTitle = title
    pickerContext = context
    pickerElements = elements
    pickerOpen.value = true
    pickerCallback = callback
}

@Composable
fun PickerComposable() {
    if (pickerOpen.value) {
        AlertDialog(
            onDismissRequest = { pickerOpen.value = false },
            confirmButton = { Text("Abbrechen", modifier = Modifier.fillMaxWidth().clickable { pickerOpen.value = false }, textAlign = TextAlign.Center, color = Color.Black) },
            title = { Text(text = pickerTitle) },
            text = {
                LazyColumn(modifier = Modifier.height(240.dp)) {
                    // Rows are keyed by their own text, so the elements must be distinct.
                    // Duplicate keys make LazyColumn fail. On tap, the value is stored first, so
                    // the callback already sees the new selection, and the dialog closes after
                    // that.
                    items(items = pickerElements, key = { item -> item }) { item ->
                        Text(
                            text = item,
                            modifier = Modifier.fillMaxWidth().background(Color.White.copy(alpha = 0.3f)).padding(vertical = 12.dp).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    pickerContext.value = item
                                    pickerCallback()
                                    pickerOpen.value = false
                                }
                            ),
                            textAlign = TextAlign.Center,
                            color = Color.Black
                        )
                        // This adds a 6 dp gap below every row, including the last one.
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
        )
    }
}

// --> entry
private var entryOpen = mutableStateOf(false)
/**
 * entry() replaces this with the caller's state. Because onValueChange writes each keystroke into
 * it, cancelling does not restore the earlier text.
 */
private var entryContext = mutableStateOf("")
private var entryTitle = ""
private var entryLabel = ""
/**
 * This runs only from the OK button, before the dialog closes.
 */
private var entryCallback = {}

fun entry(
    title: String,
    label: String,
    context: MutableState<String>,
    callback: () -> Unit,
) {
    entryTitle = title
    entryLabel = label
    entryContext = context
    entryOpen.value = true
    entryCallback = callback
}

@Composable
fun EntryComposable() {
    // The Done key uses this only to clear focus and hide the keyboard. It neither confirms nor
    // closes the dialog.
    val focusManager = LocalFocusManager.current

    if (entryOpen.value) {
        // KeyboardType.Number only asks for a numeric keyboard. The stored value is still an
        // unchecked string.
        AlertDialog(
            onDismissRequest = { entryOpen.value = false },
            confirmButton = { Text("OK", modifier = Modifier.fillMaxWidth().clickable { entryCallback(); entryOpen.value = false }, textAlign = TextAlign.Center, color = Color.Black) },
            dismissButton = { Text("Abbrechen", modifier = Modifier.fillMaxWidth().clickable { entryOpen.value = false }, textAlign = TextAlign.Center, color = Color.Black) },
            title = { Text(entryTitle) },
            text = { TextField(
                value = entryContext.value,
                onValueChange = { entryContext.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(entryLabel) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Red,
                    unfocusedIndicatorColor = Color.Gray,
                    unfocusedLabelColor = Color.Gray,
                    cursorColor = Color.Red,
                    backgroundColor = Color.Transparent
                )
            ) }
        )
    }
}
