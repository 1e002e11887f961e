/*
 * Reusable Jetpack Compose widgets that the app's screens build their forms and result rows from.
 * Interactive widgets take MutableState holders owned by the caller. They write the user's input
 * into those holders first and then call onValueChange, so the caller can recompute results from
 * state that is already updated. Enabled flags are read from the caller's state on every
 * recomposition. Most interactive widgets clear focus after a change, which closes the keyboard of
 * a text field that was being edited. Result rows are disabled TextFields whose text changes only
 * when the caller passes a new string.
 */
package prozess.kosten.rechner.screens

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import prozess.kosten.rechner.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar

//View-Elements zur Wiederverwendung
@Composable
fun HeaderCommon(text: String){
    // Background comes before padding in the modifier chain, so the grey fill covers the 4 dp
    // inset as well as the text, across the full width.
    Text(
        text = text,
        modifier = Modifier
            .background(Color(211, 211, 211))
            .padding(4.dp)
            .fillMaxWidth(),
        color = Color(85, 85, 85),
        fontWeight = FontWeight.Bold
    )
}

/**
 * A click only ever sets isChecked to true; this widget never sets it back to false. Clearing the
 * other buttons of a group is left to the caller, for example inside onValueChange.
 */
@Composable
fun RadioButtonCommon(
    isEnabled: MutableState<Boolean>,
    isChecked: MutableState<Boolean>,
    label: String,
    onValueChange: () -> Unit
){
    // The focus manager is read during composition so the click lambdas below can call clearFocus
    // later, outside composition.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Inside onClick the state is written before onValueChange runs, so the callback already
        // sees the button selected.
        RadioButton(
            selected = isChecked.value,
            onClick = {
                isChecked.value = true
                onValueChange()
                focusManager.clearFocus()
            },
            enabled = isEnabled.value,
            colors = RadioButtonDefaults.colors(Color.Red)
        )
        // The label repeats the button's three click steps, so tapping the text selects the option
        // just like tapping the circle.
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable(
                    onClick = {
                        isChecked.value = true
                        onValueChange()
                        focusManager.clearFocus()
                    }),
            color = Color.Gray
        )
    }
}

/**
 * Every intermediate position while dragging is written into value and triggers onValueChange, so
 * the callback runs many times per drag, not once on release. No steps are given, so any Float
 * inside range can be stored.
 */
@Composable
fun SliderCommon(
    isEnabled: MutableState<Boolean>,
    value: MutableState<Float>,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: () -> Unit
){
    Slider(
        value = value.value,
        onValueChange = {
            value.value = it
            onValueChange()
        },
        modifier = Modifier
            .height(23.dp),
        enabled = isEnabled.value,
        valueRange = range,
        colors = SliderDefaults.colors(
            thumbColor = Color(0xFFB71C1C),
            activeTrackColor = Color(0xFFFF0000),
            inactiveTrackColor = Color(0xFFFFEBEE),
            inactiveTickColor = Color(0xFFEF9A9A)
        )
    )
}

/**
 * Unlike the radio button, only the switch itself toggles the state here; the label text has no
 * click handler.
 */
@Composable
fun SwitchCommon(
    isEnabled: MutableState<Boolean>,
    isChecked: MutableState<Boolean>,
    label: String,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The new checked flag from the switch is stored as given, then the caller is notified,
        // then focus is cleared.
        Switch(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onValueChange()
                focusManager.clearFocus()
            },
            enabled = isEnabled.value,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.Red,
                checkedTrackColor = Color.Red
            )
        )
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.CenterVertically),
            color = Color.Gray
        )
    }
}

/**
 * Same flow as the switch: the new flag is stored, the caller is notified, and focus is cleared.
 * The label is padded 3 dp away from the box.
 */
@Composable
fun CheckBoxCommon(
    isEnabled: MutableState<Boolean>,
    isChecked: MutableState<Boolean>,
    label: String,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onValueChange()
                focusManager.clearFocus()
            },
            enabled = isEnabled.value,
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Red,
                checkmarkColor = Color.White
            )
        )
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 3.dp)
                .align(Alignment.CenterVertically),
            color = Color.Gray
        )
    }
}

/**
 * The button holds no state of its own. The caller's modifier goes straight onto the Button, and
 * only the enabled flag is read from state.
 */
@Composable
fun ButtonCommon(
    isEnabled: MutableState<Boolean>,
    label: String,
    modifier: Modifier,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current
    // onValueChange runs before focus is cleared, so a text field being edited still has focus
    // while the caller's action runs.
    Button(
        onClick = {
            onValueChange()
            focusManager.clearFocus()
        },
        modifier = modifier,
        enabled = isEnabled.value,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorPrimary)
        )
    ) {
        Text(text = label, fontWeight = FontWeight.Bold, color = Color.White)
    }
}

/**
 * Display-only row. The label and the value each take weight 0.5 of the width left after the 10 dp
 * spacer, so they split it evenly. fontWeight styles only the label.
 */
@Composable
fun LabelAndResult(
    label: String,
    fontWeight: FontWeight = FontWeight.Normal,
    value: String
){
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(0.5f)
                .align(Alignment.CenterVertically),
            color = Color.Gray,
            fontWeight = fontWeight
        )
        Spacer(Modifier.width(10.dp))
        // The value field is disabled and its change handler does nothing, so the shown text
        // changes only when the caller passes a new value.
        TextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.weight(0.5f),
            enabled = false,
            readOnly = false,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Gray,
                unfocusedLabelColor = Color.Gray
            )
        )
    }
}

/**
 * Shows the chosen date as text; tapping the field opens an Android date dialog, and the picked
 * day is written into datum.
 */
@Composable
fun DatePickerCommon(
    context: Context,
    datum: MutableState<LocalDate>,
    label: String
){
    val focusManager = LocalFocusManager.current
    // The calendar holds the current date, so the dialog opens on today rather than on the date
    // stored in datum.
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    // The listener is remembered per datum holder. DatePicker months count from 0 while LocalDate
    // months count from 1, so the month gets 1 added: picking March arrives as 2 and is stored as
    // month 3.
    val dateListener = remember(datum) {
        { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            datum.value = LocalDate.of(year, month + 1, dayOfMonth)
        }
    }

    // A new dialog object is built on every recomposition of this function, using the listener and
    // today's year, month and day.
    val datePickerDialog = DatePickerDialog(
        context, dateListener, year, month, day
    )
    // The earliest selectable day is today's day and month ten years back, at midnight: with year
    // Y, month m and day d, the limit is day d of month m in year Y − 10.
    datePickerDialog.datePicker.minDate = GregorianCalendar(year - 10, month, day, 0, 0).timeInMillis
    // The latest selectable day is 31 December of the current year, so dates later this year can
    // be chosen but none in the following year.
    datePickerDialog.datePicker.maxDate = GregorianCalendar(year, Calendar.DECEMBER, 31, 0, 0).timeInMillis
    // The pattern pads day and month to two digits: day 5 of month 3 renders as "05.03." followed
    // by the four-digit year.
    val humanDate = datum.value.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    // The field is disabled, so it takes no typing; the clickable modifier opens the dialog and
    // clears focus, and the text only follows datum.
    TextField(
        value =  humanDate,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                datePickerDialog.show()
                focusManager.clearFocus()
            }),
        enabled = false,
        readOnly = false,
        label = {
            Text(
                label,
                fontWeight = FontWeight.Bold,
            )
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Red
        )
    )
}

/**
 * Single choice from a fixed string list. The menu opens from the trailing icon, and the chosen
 * string is written into value.
 */
@Composable
fun DropDownMenuCommon(
    isEnabled: MutableState<Boolean>,
    value: MutableState<String>,
    label: String,
    labelMenu: String,
    elements: Array<String>,
    onValueChange: () -> Unit
){
    // Whether the menu is open lives in this composable, remembered across recompositions; callers
    // cannot open or close it.
    val expanded = remember { mutableStateOf(false) }

    // The arrow points up while the menu is open and down while it is closed, so it follows
    // expanded on each recomposition.
    val icon = if (expanded.value)
        Icons.Filled.ArrowDropUp
    else
        Icons.Filled.ArrowDropDown

    TextField(
        value = value.value,
        onValueChange = { },
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
        readOnly = false,
        label = {
            Text(
                label,
                color = Color.Gray,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )},
        trailingIcon = {
            Icon(
                icon,
                "contentDescription",
                Modifier.clickable(
                    onClick = remember(isEnabled, expanded) {
                        {
                            // The toggle runs only while enabled. When disabled, a tap forces the
                            // menu closed, so a menu that was open when the field got disabled
                            // shuts on the next tap.
                            if (isEnabled.value) {
                                expanded.value = !expanded.value
                            } else expanded.value = false
                        }
                    }
                )
            )
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            unfocusedIndicatorColor = if (isEnabled.value) Color.Red else Color.Gray,
        )
    )

    // Tapping outside the menu or pressing back calls onDismissRequest, which closes it without
    // changing value.
    DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
    ) {
        // The heading and divider sit above the items and have no click handlers, so they cannot
        // be chosen.
        Text(
            labelMenu,
            Modifier.padding(10.dp),
            color = Color.Gray,
            fontWeight = FontWeight.Bold
        )
        Divider(
            color = Color.Red,
            thickness = 1.dp,
            modifier = Modifier.padding(start = 5.dp, end = 5.dp)
        )

        // Each item's click lambda is remembered with its own label as a key, so every item keeps
        // a handler that stores its own string.
        elements.forEach { label ->
            DropdownMenuItem(onClick = remember(value, label, onValueChange, expanded){
                {
                    // The choice is stored first, then the menu closes, then the caller is
                    // notified, so onValueChange reads the new value.
                    value.value = label
                    expanded.value = false
                    onValueChange()
                }
            }) {
                Text(text = label, color = Color.Gray)
            }
        }
    }
}

/**
 * Each keystroke is written into value unchanged and then reported. The number keyboard is only a
 * hint to the input method and does not filter what gets stored.
 */
@Composable
fun OutlinedTextfieldCommon(
    isEnabled: MutableState<Boolean>,
    value: MutableState<String>,
    label: String,
    placeholder: String,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current
    // Pressing Done clears focus, which ends editing and closes the keyboard; no separate submit
    // callback exists.
    OutlinedTextField(
        value = value.value,
        onValueChange = {
            value.value = it
            onValueChange()
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = isEnabled.value,
        label = {
            Text(label, color = Color.Gray, fontWeight = FontWeight.Bold)
        },
        placeholder = {
            Text(text= placeholder, color = Color.Gray, fontWeight = FontWeight.Bold)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()}),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.Red,
            focusedIndicatorColor = Color.Red,
            unfocusedIndicatorColor = Color.Gray,
            focusedLabelColor = Color.Red,
            unfocusedLabelColor = Color.Gray
        )
    )
}

/**
 * Display-only result row. The empty Box takes weight 0.2, so the result lines up with the 0.8
 * column of the rate and checkbox rows below.
 */
@Composable
fun ResultZiv(
    value: String,
    label: String
){
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier.weight(0.2f))
        Spacer(Modifier.width(10.dp))
        // While value is empty the label is drawn at 15 sp in normal weight; once there is text it
        // drops to 13 sp bold.
        TextField(
            value = value,
            onValueChange = { },
            modifier = Modifier
                .weight(0.8f),
            enabled = false,
            readOnly = false,
            label = {
                Text(
                    label,
                    color = Color.Gray,
                    fontSize = if (value.isNotEmpty()) 13.sp else 15.sp,
                    fontWeight = if (value.isNotEmpty()) FontWeight.Bold else FontWeight.Normal
                )},
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Gray,
                unfocusedLabelColor = Color.Gray
            )
        )
    }
}

/**
 * A row with an editable rate field on the left (weight 0.2) and a read-only result on the right
 * (weight 0.8). isSatzEnabled is a plain Boolean, so the caller must recompose to change it.
 */
@Composable
fun SatzAndResultZiv(
    isSatzEnabled: Boolean,
    textSatz: MutableState<String>,
    text: MutableState<String>,
    label: String,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Every dot in the input is turned into a comma before it is stored, so "1.5" becomes
        // "1,5". The lambda is remembered per state holder and callback.
        TextField(
            value = textSatz.value,
            onValueChange = remember(textSatz, onValueChange) {
                { s: String ->
                    textSatz.value = s.replace(".",",")
                    // The caller is notified only after the comma form is stored, so it always
                    // parses the replaced text.
                    onValueChange()
                }
            },
            modifier = Modifier.weight(0.2f),
            enabled = isSatzEnabled,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = Color.Red,
                focusedIndicatorColor = Color.Red,
                unfocusedIndicatorColor = Color.Gray,
                unfocusedLabelColor = Color.Gray
            )
        )
        Spacer(Modifier.width(10.dp))
        // The result field has the same label sizing rule as ResultZiv, keyed on whether
        // text.value is empty.
        TextField(
            value = text.value,
            onValueChange = { },
            modifier = Modifier
                .weight(0.8f),
            enabled = false,
            readOnly = false,
            label = {
                Text(
                    label,
                    color = Color.Gray,
                    fontSize = if (text.value.isNotEmpty()) 13.sp else 15.sp,
                    fontWeight = if (text.value.isNotEmpty()) FontWeight.Bold else FontWeight.Normal
                )},
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Gray,
                unfocusedLabelColor = Color.Gray
            )
        )
    }
}

/**
 * Same layout as the rate row, but the left column is a checkbox (weight 0.2, centred vertically)
 * instead of an editable field.
 */
@Composable
fun CheckboxAndResultZiv(
    isEnabled: MutableState<Boolean>,
    isChecked: MutableState<Boolean>,
    text: MutableState<String>,
    label: String,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The flag is stored, the caller is notified, and then focus is cleared, in that order.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onValueChange()
                focusManager.clearFocus()
            },
            modifier = Modifier
                .weight(0.2f)
                .align(Alignment.CenterVertically),
            enabled = isEnabled.value,
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Red,
                checkmarkColor = Color.White
            )
        )
        Spacer(Modifier.width(10.dp))
        // This result field does not set singleLine, so long text can wrap here, unlike the other
        // result rows.
        TextField(
            value = text.value,
            onValueChange = { },
            modifier = Modifier
                .weight(0.8f),
            enabled = false,
            readOnly = false,
            label = {
                Text(
                    label,
                    color = Color.Gray,
                    fontSize = if (text.value.isNotEmpty()) 13.sp else 15.sp,
                    fontWeight = if (text.value.isNotEmpty()) FontWeight.Bold else FontWeight.Normal
                )},
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Gray,
                unfocusedLabelColor = Color.Gray
            )
        )
    }
}

/**
 * SpaceBetween pushes the label to the left edge and the checkbox to the right edge of the
 * full-width row.
 */
@Composable
fun CheckboxQuotelung(
    isEnabled: MutableState<Boolean>,
    isChecked: MutableState<Boolean>,
    label: String,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color.Gray
        )
        // Only the checkbox toggles the state; the label beside it has no click handler.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onValueChange()
                focusManager.clearFocus()
            },
            enabled = isEnabled.value,
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Red,
                checkmarkColor = Color.White
            )
        )
    }
}

/**
 * The field is disabled, so the user cannot type and the change handler does not fire from input;
 * the shown text follows value, and taps are passed to onClick.
 */
@Composable
fun TextfieldUst(
    value: MutableState<String>,
    label: String,
    onClick: () -> Unit,
    onValueChange: () -> Unit
){
    val focusManager = LocalFocusManager.current

    // The field is disabled; a press on it is forwarded to onClick
    val interactionSource = remember { MutableInteractionSource() }
    // onClick runs during composition whenever the collected press state reads true, not from a
    // click callback.
    if (interactionSource.collectIsPressedAsState().value) onClick()

    TextField(
        value = value.value,
        onValueChange = {
            value.value = it
            onValueChange()
        },
        // A disabled field reports no presses itself, so this clickable reports them into the
        // same source.
        modifier = Modifier.fillMaxWidth().clickable(interactionSource = interactionSource, indication = null) {},
        enabled = false,
        readOnly = false,
        label = {
            Text(label, color = Color.Gray, fontWeight = FontWeight.Bold)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
        }),
        singleLine = true,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.Red,
            focusedIndicatorColor = Color.Red,
            unfocusedIndicatorColor = Color.Gray,
            focusedLabelColor = Color.Red,
            unfocusedLabelColor = Color.Gray
        )
    )
}

/**
 * The caller's modifier comes first and a 20 dp top padding is added after it; the text is bold
 * and centred.
 */
@Composable
fun TitleImpressum(
    label: String,
    modifier: Modifier
){
    Text(
        text = label,
        modifier = modifier
            .padding(top = 20.dp),
        color = Color(85, 85, 85),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * The caller's modifier is used twice: on the Row, with a 350 dp width added, and again unchanged
 * on the Text. textAlign defaults to centred.
 */
@Composable
fun TextImpressum(
    label: String,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center
){
    Row(
        modifier = modifier.width(350.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ){
        Text(
            text = label,
            modifier = modifier,
            color = Color(85, 85, 85),
            textAlign = textAlign
        )
    }
}

/**
 * Two labels in a 200 dp row: SpaceBetween pushes labelLeft to the start and labelRight to the
 * end, with the free space between them.
 */
@Composable
fun ContactImpressum(
    labelLeft: String,
    labelRight: String,
    modifier: Modifier
){
    Row(
        modifier = modifier.width(200.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ){
        Text(
            text = labelLeft,
            color = Color(85, 85, 85)
        )
        Text(
            text = labelRight,
            color = Color(85, 85, 85)
        )
    }
}
