/*
 * Renders the civil court-proceedings cost screen as one scrolling column: an instance selector,
 * an excess-settlement-value input, the own lawyer's fee rows, the opposing lawyer's fee rows, and
 * court and total costs with a Quotelung button. Every value shown is read from
 * viewModelGerichtsverfahren state, so the screen recomposes whenever the view model changes that
 * state. Input flows one way. The radio lambdas set the three instance flags and then call
 * checkGerichtsverfahren, the text field writes uberschStreitwertState and calls
 * textChangedUbersch, and each fee row passes its own change callback to the shared row
 * composables. Several rows appear only while visibility flags such as isUberschVisibleState are
 * true, and most inputs are disabled while isInstanzEnabledState is false.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R
import prozess.kosten.rechner.screens.CheckboxAndResultZiv
import prozess.kosten.rechner.screens.DropDownMenuCommon
import prozess.kosten.rechner.screens.HeaderCommon
import prozess.kosten.rechner.screens.ResultZiv
import prozess.kosten.rechner.screens.SatzAndResultZiv
import prozess.kosten.rechner.viewmodels.zivilrechner.viewModelGerichtsverfahren

/**
 * A Float converted with .dp at each use, so it gives 10 dp. The same value sets the horizontal
 * page padding and the spacer width as well as the vertical gaps, so changing it affects all of
 * them.
 */
private const val PADDING_SPACING_TOP_BOTTOM = 10f

/**
 * This screen holds no state of its own. Every field reads and writes the shared
 * viewModelGerichtsverfahren, and each editable row calls textChangedEig, textChangedFremd or
 * checkGerichtsverfahren so all derived results below refresh after any change.
 */
@Composable
fun GerichtsverfahrenScreen() {
  // rememberScrollState keeps the scroll offset across recompositions, so updates from the view
  // model do not jump the page back to the top. verticalScroll is applied after padding, so the
  // side padding stays fixed while the content scrolls.
  Column(modifier = Modifier
    .fillMaxSize()
    .padding(start = PADDING_SPACING_TOP_BOTTOM.dp, end = PADDING_SPACING_TOP_BOTTOM.dp)
    .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start) {

    // A Spacer with only top padding gives a 10 dp gap above the header.
    Spacer(modifier = Modifier.padding(top = PADDING_SPACING_TOP_BOTTOM.dp))

    // Section title for the instance selector that follows.
    HeaderCommon("Instanz:")

    // Read once per composition and captured by the selection lambdas and the text field's Done
    // action. Clearing focus after a change hides the soft keyboard and ends editing of any
    // focused field.
    val focusManager = LocalFocusManager.current

    //Radiobutton Section
    Row(modifier = Modifier
      .selectableGroup()
      .fillMaxWidth()
      .padding(
        top = PADDING_SPACING_TOP_BOTTOM.dp,
        bottom = PADDING_SPACING_TOP_BOTTOM.dp
      ),
      horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
      // Selecting an instance deselects the other two and recalculates
      val select1Instanz: () -> Unit = {
        viewModelGerichtsverfahren.is1InstanzState.value = true
        viewModelGerichtsverfahren.is2InstanzState.value = false
        viewModelGerichtsverfahren.is3InstanzState.value = false
        viewModelGerichtsverfahren.checkGerichtsverfahren()
        focusManager.clearFocus()
      }
      // Each option is a RadioButton plus its label Text in a row, and the outer Row uses
      // SpaceBetween to spread the three pairs across the width.
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // RadioButton does not enforce exclusivity itself. Only the select lambdas keep exactly
        // one of the three flags true, so any new path that sets these flags must also clear the
        // other two.
        RadioButton(
          selected = viewModelGerichtsverfahren.is1InstanzState.value,
          onClick = select1Instanz,
          enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value,
          colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
        )
        // The label gets the same onClick and the same enabled flag as the button, so tapping the
        // text selects the option but cannot bypass the disabled state.
        Text(
          text = "1. Instanz",
          modifier = Modifier
            .align(Alignment.CenterVertically)
            .clickable(enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value, onClick = select1Instanz),
          color = Color.Gray
        )
      }
      // Same pattern as select1Instanz. All three flags are written before checkGerichtsverfahren
      // runs, so the recalculation sees the new selection rather than a state with two instances
      // selected.
      val select2Instanz: () -> Unit = {
        viewModelGerichtsverfahren.is2InstanzState.value = true
        viewModelGerichtsverfahren.is1InstanzState.value = false
        viewModelGerichtsverfahren.is3InstanzState.value = false
        viewModelGerichtsverfahren.checkGerichtsverfahren()
        focusManager.clearFocus()
      }
      // Second option. Its button and label share select2Instanz.
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        RadioButton(
          selected = viewModelGerichtsverfahren.is2InstanzState.value,
          onClick = select2Instanz,
          enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value,
          colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
        )
        // Clickable label for the second instance, gated by the same enabled flag.
        Text(
          text = "2. Instanz",
          modifier = Modifier
            .align(Alignment.CenterVertically)
            .clickable(enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value, onClick = select2Instanz),
          color = Color.Gray
        )
      }
      // Third option. It clears the first two flags before the recalculation, in the same order as
      // the other lambdas.
      val select3Instanz: () -> Unit = {
        viewModelGerichtsverfahren.is3InstanzState.value = true
        viewModelGerichtsverfahren.is1InstanzState.value = false
        viewModelGerichtsverfahren.is2InstanzState.value = false
        viewModelGerichtsverfahren.checkGerichtsverfahren()
        focusManager.clearFocus()
      }
      // Third option row, built like the other two.
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        RadioButton(
          selected = viewModelGerichtsverfahren.is3InstanzState.value,
          onClick = select3Instanz,
          enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value,
          colors = RadioButtonDefaults.colors(selectedColor = Color.Red)
        )
        // Clickable label for the third instance.
        Text(
          text = "3. Instanz",
          modifier = Modifier
            .align(Alignment.CenterVertically)
            .clickable(enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value, onClick = select3Instanz),
          color = Color.Gray
        )
      }
    }

    // Überschießender Vergleichswert
    HeaderCommon("Zusätzliche Angaben:")

    // Stores the raw text unfiltered and then calls textChangedUbersch. KeyboardType.Number only
    // selects the soft keyboard layout, so pasted or hardware-typed characters still reach the
    // view model. The field is disabled along with the other inputs while isInstanzEnabledState is
    // false.
    OutlinedTextField(
      value = viewModelGerichtsverfahren.uberschStreitwertState.value,
      onValueChange = { newText ->
        viewModelGerichtsverfahren.uberschStreitwertState.value = newText
        viewModelGerichtsverfahren.textChangedUbersch()
      },
      modifier = Modifier.fillMaxWidth(),
      enabled = viewModelGerichtsverfahren.isInstanzEnabledState.value,
      label = { Text("Überschießender Vergleichtswert") },
      placeholder = { Text("Den Vergleichtswert eingeben") },
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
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

    // Gap between the additional-input block and the own lawyer's costs.
    Spacer(modifier = Modifier.padding(top = PADDING_SPACING_TOP_BOTTOM.dp))

    //////////////////////////////////Eigene Anwaltskosten
    // Verfahrensgebühr
    HeaderCommon("Eigene Anwaltskosten:")

    // The satz and result are passed as state holders, but the label is read as a plain String
    // from verfahrensgebuhrTextStateEig. A change to that text by the view model therefore
    // recomposes this row with the new label.
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.verfahrensgebuehrSatzStateEig,
      viewModelGerichtsverfahren.verfahrensgebuhrStateEig,
      viewModelGerichtsverfahren.verfahrensgebuhrTextStateEig.value,
      VerfahrensgebuehrEigChange
    )

    // State to show or not to show
    if (viewModelGerichtsverfahren.isUberschVisibleState.value) {

      // Held locally with remember rather than in the view model. When isUberschVisibleState turns
      // false this block leaves composition, the state is dropped, and it starts again at "0,8" on
      // the next show. The value uses a comma as the decimal separator.
      val satzUberschVerfahrensgebuhrEig = remember {
        mutableStateOf("0,8")
      }

      // Überschießende Verfahrensgebühr
      SatzAndResultZiv(
        false,
        satzUberschVerfahrensgebuhrEig,
        viewModelGerichtsverfahren.verfahrensgebuhrUberschStateEig,
        "Verfahrensgebühr Nr. 3101 RVG",
        VerfahrensgebuehrUberschEigChange
      )

      // Abgleich
      ResultZiv(
        viewModelGerichtsverfahren.verfahrensgebuhrUberschAbgleichStateEig.value,
        "Abgleich § 15 Abs. 3 RVG"
      )
    }

    // State to show or not to show
    if (viewModelGerichtsverfahren.isErhoehungVisibleStateEig.value) {
      // Erhöhung
      SatzAndResultZiv(
        false,
        viewModelGerichtsverfahren.erhoehungSatzStateEig,
        viewModelGerichtsverfahren.erhoehungStateEig,
        "Erhöhung Nr. 1008 RVG",
        ErhoehungEigChange
      )
    }

    // FRAGE -> Anrechnung nur für die EIGENE Anwaltskosten?
    // State to show or not to show
    if (viewModelGerichtsverfahren.isAnrechnungVisibleStateEig.value) {
      // Both the amount and its label come from the view model, so the row text can change along
      // with the result.
      ResultZiv(
        viewModelGerichtsverfahren.anrechnungStateEig.value,
        viewModelGerichtsverfahren.anrechnungTextStateEig.value
      )
    }

    // Terminsgebühr
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.terminsgebuhrSatzStateEig,
      viewModelGerichtsverfahren.terminsgebuhrStateEig,
      viewModelGerichtsverfahren.terminsgebuhrTextStateEig.value,
      TerminsgebuehrEigChange
    )

    // Einigungsgebühr
    CheckboxAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState,
      viewModelGerichtsverfahren.isEinigungStateEig,
      viewModelGerichtsverfahren.einigungsgebuehrStateEig,
      "Einigungsgebühr Nr. 1003 RVG",
      EinigungsgebuehrEigChange
    )

    // State to show or not to show
    if (viewModelGerichtsverfahren.isUberschVisibleState.value) {
      // Local remembered satz, reset to "1,5" each time the excess block re-enters composition,
      // like satzUberschVerfahrensgebuhrEig above. The first argument is false here, where the
      // editable rows pass isInstanzEnabledState.value.
      val satzEinigungUberschEig = remember {
        mutableStateOf("1,5")
      }
      // Überschießende Einigungsgebühr
      SatzAndResultZiv(
        false,
        satzEinigungUberschEig,
        viewModelGerichtsverfahren.einigungUberschStateEig,
        "Einigungsgebühr Nr. 1000 RVG",
        EinigungsgebuehrUberschEigChange
      )

      // Abgleich
      ResultZiv(
        viewModelGerichtsverfahren.einigungUberschAbgleichStateEig.value,
        "Abgleich § 15 Abs. 3 RVG"
      )
    }

    // Zusatzgebühr
    CheckboxAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState,
      viewModelGerichtsverfahren.isZusatzgebuehrSelectedState,
      viewModelGerichtsverfahren.zusatzgebuehrState,
      "Zusatzgebühr Nr. 1010 RVG",
      ZusatzgebuehrEigChange
    )

    // Auslagenpauschale
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.auslagenSatzStateEig,
      viewModelGerichtsverfahren.auslagenStateEig,
      "Auslagen Nr. 7001, 7002 RVG",
      AuslagenEigChange
    )

    // Fahrtkosten
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.fahrtkostenKmSatzStateEig,
      viewModelGerichtsverfahren.fahrtkostenKmStateEig,
      "Fahrtkosten Nr. 7003 RVG (km)",
      FahrtkostenKmEigChange
    )

    // Euro-amount travel cost row, with its own satz and result state separate from the kilometre
    // row above.
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.fahrtkostenSatzStateEig,
      viewModelGerichtsverfahren.fahrtkostenStateEig,
      "Fahrtkosten Nr. 7004 RVG (€)",
      FahrtkostenEigChange
    )

    // Abwesenheitgeld
    Row(modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      // The empty Box takes a 0.2 weight share and the spacer adds a fixed 10 dp, so the dropdown
      // fills the remaining 0.8 share on the right.
      Box(modifier = Modifier.weight(0.2f))

      Spacer(modifier = Modifier.width(PADDING_SPACING_TOP_BOTTOM.dp))

      // The weight modifier is available here because the Box is a direct child of the Row.
      Box(modifier = Modifier.weight(0.8f)) {
        // Unlike SatzAndResultZiv, this call receives the enabled flag as a state holder, not as a
        // value. The four strings are the selectable options, and the chosen entry is tied to
        // tagegeldSatzStateEig and TagegeldEigChange.
        DropDownMenuCommon(
          viewModelGerichtsverfahren.isInstanzEnabledState,
          viewModelGerichtsverfahren.tagegeldSatzStateEig,
          "Abwesenheitsgeld Nr. 7005 RVG",
          "Tage- und Abwesenheitsgeld:",
          arrayOf(
            "keine Geschäftsreise",
            "von nicht mehr als 4 Stunden",
            "von mehr als 4 bis 8 Stunden",
            "von mehr als 8 Stunden"
          ),
          TagegeldEigChange
        )
      }
    }

    // USt
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.ustSatzStateEig,
      viewModelGerichtsverfahren.ustStateEig,
      "% USt. Nr. 7008 RVG",
      UstEigChange
    )

    // Brutto
    ResultZiv(viewModelGerichtsverfahren.bruttoStateEig.value, "Summe")

    // Gap between the own costs total and the opposing costs section.
    Spacer(modifier = Modifier.padding(top = PADDING_SPACING_TOP_BOTTOM.dp))

    ////////////////// GEGNERISCHE Anwaltskosten
    HeaderCommon("Gegnerische Anwaltskosten:")

    // Verfahrensgebühr
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.verfahrensgebuehrSatzStateFremd,
      viewModelGerichtsverfahren.verfahrensgebuhrStateFremd,
      viewModelGerichtsverfahren.verfahrensgebuhrTextStateFremd.value,
      VerfahrensgebuehrFremdChange
    )

    // State to show or not to show
    if (viewModelGerichtsverfahren.isUberschVisibleState.value) {

      // Abgleich
      ResultZiv(
        viewModelGerichtsverfahren.verfahrensgebuhrUberschAbgleichStateFremd.value,
        "Abgleich § 15 Abs. 3 RVG"
      )
    }

    // State to show or not to show
    if (viewModelGerichtsverfahren.isErhoehungVisibleStateFremd.value) {
      // The opposing side's Erhöhung row appears only while its own visibility flag is true. It is
      // independent of isErhoehungVisibleStateEig and passes false as the first argument.
      SatzAndResultZiv(
        false,
        viewModelGerichtsverfahren.erhoehungSatzStateFremd,
        viewModelGerichtsverfahren.erhoehungStateFremd,
        "Erhöhung Nr. 1008 RVG",
        ErhoehungFremdChange
      )
    }

    // Terminsgebühr
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.terminsgebuhrSatzStateFremd,
      viewModelGerichtsverfahren.terminsgebuhrStateFremd,
      viewModelGerichtsverfahren.terminsgebuhrTextStateFremd.value,
      TerminsgebuehrFremdChange
    )

    // Einigungsgebühr
    ResultZiv(
      viewModelGerichtsverfahren.einigungsgebuehrStateFremd.value,
      "Einigungsgebühr Nr. 1003 RVG"
    )

    // Shown under the same isUberschVisibleState flag as the other Abgleich rows, so all
    // excess-value rows on both sides appear and disappear together.
    if(viewModelGerichtsverfahren.isUberschVisibleState.value) {
      // Abgleich
      ResultZiv(
        viewModelGerichtsverfahren.einigungUberschAbgleichStateFremd.value,
        "Abgleich § 15 Abs. 3 RVG"
      )
    }

    // Zusatzgebühr
    ResultZiv(viewModelGerichtsverfahren.zusatzgebuehrState.value, "Zusatzgebühr Nr. 1010 RVG")

    // Auslagen
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.auslagenSatzStateFremd,
      viewModelGerichtsverfahren.auslagenStateFremd,
      "Auslagen Nr. 7001, 7002 RVG",
      AuslagenFremdChange
    )

    // Fahrtkosten
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.fahrtkostenSatzStateFremd,
      viewModelGerichtsverfahren.fahrtkostenStateFremd,
      "Fahrtkosten Nr. 7004 RVG (€)",
      FahrtkostenFremdChange
    )

    // USt
    SatzAndResultZiv(
      viewModelGerichtsverfahren.isInstanzEnabledState.value,
      viewModelGerichtsverfahren.ustSatzStateFremd,
      viewModelGerichtsverfahren.ustStateFremd,
      "% USt. Nr. 7008 RVG",
      UstFremdChange
    )

    // Brutto
    ResultZiv(viewModelGerichtsverfahren.bruttoStateFremd.value, "Summe")

    // Gap before the court and total costs block.
    Spacer(modifier = Modifier.padding(top = PADDING_SPACING_TOP_BOTTOM.dp))

    ////////////////// KOSTEN
    HeaderCommon("Kosten:")
    // Gerichtskosten
    ResultZiv(viewModelGerichtsverfahren.gkgState.value, "Gerichtskosten")

    // Gesamtkosten
    ResultZiv(viewModelGerichtsverfahren.gesamtkostenState.value, "Gesamtkosten")

    // Quotelung
    Button(
      enabled = viewModelGerichtsverfahren.isQuotelungEnabledState.value,
      onClick = {
        QuotelungClick()
      }, modifier = Modifier
        .padding(top = PADDING_SPACING_TOP_BOTTOM.dp, bottom = PADDING_SPACING_TOP_BOTTOM.dp)
        .align(Alignment.End)
        .width(180.dp), colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.colorPrimary)
      )
    ) {
      // Button content is provided by quotelungButtonContent, which receives the Button's row
      // scope via this. The button's enabled state comes only from isQuotelungEnabledState, not
      // from the instance flag.
      ComposableSingletonsGerichtsverfahren.quotelungButtonContent(this)
    }
  }
}
