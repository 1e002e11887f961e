/*
 * Holds the Compose state behind a fee calculator screen: slider, rate choice, display texts and a
 * list of chosen fees. gebuehrSelected copies the current selectedItem into the display fields and
 * either opens the slider or asks for a value through entry or picker. insert turns those fields
 * into a list entry, adds offsetting negative rows when certain numbers meet, and recomputes the
 * totals. So selectedItem must be set before gebuehrSelected runs, and gebuehrSelected before
 * insert. delete and deleteAll shrink the list again.
 */
package prozess.kosten.rechner.viewmodels.sozialrechner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import prozess.kosten.rechner.Services
import prozess.kosten.rechner.models.Sozialgebuehr
import prozess.kosten.rechner.screens.entry
import prozess.kosten.rechner.screens.picker

/**
 * A top-level instance, so every caller using viewModelSozialrechner reads and writes the same
 * state.
 */
var viewModelSozialrechner = SozialrechnerVM()

class SozialrechnerVM {
    //Slider
    var sliderState = mutableStateOf(0f)
    // 0f..0f marks that no slider item is chosen. gebuehrSelected sets it from selectedItem, and
    // gebuehrSelectedHelper, insert and deleteAll reset it.
    var sliderRangeState = mutableStateOf(0f..0f)
    var sliderMinState = mutableStateOf("")
    var sliderMaxState = mutableStateOf("")
    //IsEnabled
    var isSliderEnabledState = mutableStateOf(true)
    //RadioSelect
    var isRVG2021State = mutableStateOf(true)
    var isRVG2013State = mutableStateOf(false)
    //TextView
    var gebuehrState = mutableStateOf("")
    var nummerState = mutableStateOf("")
    var tatbestandState = mutableStateOf("")
    var nettoState = mutableStateOf("")
    var ustState = mutableStateOf("")
    var bruttoState = mutableStateOf("")
    //List
    var selectedItem = Sozialgebuehr()
    val listState = mutableStateListOf<Sozialgebuehr>()
    // -1 means no row is selected, and delete then returns without change.
    var selectedIndexState = mutableStateOf(-1)

    val services = Services()

    // Steps down by 1 and clamps to the range start. With range 50..100 and value 50.5, it goes to
    // 49.5, then is clamped to 50.
    fun minus(){
        if(sliderState.value > sliderRangeState.value.start)
            sliderState.value -= 1
        if(sliderState.value < sliderRangeState.value.start)
            sliderState.value = sliderRangeState.value.start
        sliderValueChanged()
    }
    // Steps up by 1 and clamps to the range end, then refreshes the shown amount.
    fun plus(){
        if(sliderState.value < sliderRangeState.value.endInclusive)
            sliderState.value += 1
        if(sliderState.value > sliderRangeState.value.endInclusive)
            sliderState.value = sliderRangeState.value.endInclusive
        sliderValueChanged()
    }
    fun sliderValueChanged(){
        // toInt truncates, so 123.9 is shown as 123.
        val rounded = sliderState.value.toInt()
        gebuehrState.value = services.formatToGerman(rounded)
    }
    fun gebuehrSelected(){
        val einheit = mutableStateOf("")
        // Branch order matters: the fixed-amount and input-driven cases are tested before the
        // general slider case at the end.
        if (selectedItem.tatbestand == "Auslagenpauschale") {
            gebuehrSelectedHelper()
            gebuehrState.value = services.formatToGerman(selectedItem.andereGebuehr)
        } else if (selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 7003 RVG") {
            gebuehrSelectedHelper()
            entry("Fahrtkosten Nr. 7003 RVG",
                "Kilometer eingeben",
                einheit) {
                // Empty or non-numeric text counts as 0 km. For 100 km the flag picks 42.0 when
                // set and 30.0 otherwise.
                val kilometer = einheit.value.toIntOrNull() ?: 0 //Gebuehr einheit umrechnen
                val rvg7003 = if (isRVG2021State.value) 0.42 * kilometer else 0.30 * kilometer
                gebuehrState.value = services.formatToGerman(rvg7003)
            }
        }  else if (selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 7004 RVG") {
            gebuehrSelectedHelper()
            entry("Fahrtkosten Nr. 7004 RVG",
                "Den Betrag eingeben",
                einheit) {
                // Empty input or an amount above 30000000 gives "0,00" instead of the parsed
                // value.
                if(einheit.value.isEmpty() || (services.tryParceDouble(einheit.value).toLong() > 30000000)){
                    gebuehrState.value = "0,00"
                }
                else {
                    val rvg7004 = services.tryParceDouble(einheit.value)
                    gebuehrState.value = services.formatToGerman(rvg7004)
                }
            }
        } else if (selectedItem.tatbestand == "Abwesenheitsgeld") {
            gebuehrSelectedHelper()
            picker(
                "Tage- und Abwesenheitsgeld:",
                einheit,
                arrayOf("keine Geschäftsreise", "von nicht mehr als 4 Stunden", "von mehr als 4 bis 8 Stunden", "von mehr als 8 Stunden")) {
                    // The chosen option text is passed to tagegeld together with the rate flag.
                    gebuehrState.value = services.formatToGerman(services.tagegeld(einheit.value, isRVG2021State.value)) //Gebuehr einheit umrechnen
                }
        } else if (selectedItem.tatbestand != "") {
            isSliderEnabledState.value = true
            //Min, Max
            if (isRVG2021State.value) {
                sliderRangeState.value = selectedItem.minGebuehr .. selectedItem.maxGebuehr
            } else {
                sliderRangeState.value = selectedItem.minGebuehrAlt .. selectedItem.maxGebuehrAlt
            }
            //Auswählen
            sliderState.value = ((sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2)
            gebuehrState.value = services.formatToGerman(((sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2))
            nummerState.value = selectedItem.nummer
            tatbestandState.value = selectedItem.tatbestand
            //Range
            sliderMinState.value = services.formatToEuro(sliderRangeState.value.start)
            sliderMaxState.value = services.formatToEuro(sliderRangeState.value.endInclusive)
            // Nr. 1005 and Nr. 2302 start at 359,00 under RVG 2021
            if ((selectedItem.nummer == "Nr. 1005 RVG" || selectedItem.nummer == "Nr. 2302 RVG") && isRVG2021State.value) {
                // Overrides the midpoint set above, so it must stay after those lines. Text and
                // slider are set together to keep them in step.
                gebuehrState.value = "359,00"
                sliderState.value = 359f
            }
        }
    }

    // Shared by the non-slider branches: it zeroes the amount and locks the slider before each
    // branch writes its own amount.
    private fun gebuehrSelectedHelper(){
        gebuehrState.value = "0,00"
        isSliderEnabledState.value = false
        nummerState.value = selectedItem.nummer
        tatbestandState.value = selectedItem.tatbestand
        sliderRangeState.value = 0f..0f
        sliderMinState.value = "0,00"
        sliderMaxState.value = "0,00"
    }
    fun insert(){
        if(selectedItem.tatbestand.isNotEmpty()){
            if(gebuehrState.value.isNotEmpty()){
                // Upper limit for each half-fee offset below.
                val angerechnet = if(isRVG2021State.value) 207.00 else 175.00
                //Anrechnung
                if (listState.any { it.nummer == "Nr. 2102 RVG" }) {
                    if (!listState.any { it.nummer == "Nr. 2102 S. 2 RVG" } && (selectedItem.nummer == "Nr. 3102 RVG" || selectedItem.nummer == "Nr. 3204 RVG" || selectedItem.nummer == "Nr. 3212 RVG")) {
                        val anrechnung = listState.first { it.nummer == "Nr. 2102 RVG" }
                        listState.add(Sozialgebuehr(
                            nummer = "Nr. 2102 S. 2 RVG",
                            gebuehr = -anrechnung.gebuehr,
                            tatbestand = "Anrechnung"
                        ))
                    }
                }
                if (listState.any { it.nummer == "Nr. 2302 RVG" }) {
                    var anrechnung: Sozialgebuehr
                    if (!listState.any { it.nummer == "Vorb. 2.3 Abs. 4" } && selectedItem.nummer == "Nr. 2302 RVG") {
                        anrechnung = listState.first { it.nummer == "Nr. 2302 RVG" }
                        // Half the first listed fee, capped. Under 2021, a fee of 500 gives half
                        // 250, capped to 207, so -207 is added. A fee of 300 gives -150. This
                        // applies only when another Nr. 2302 is being inserted.
                        val anrechnungsbetrag = if (anrechnung.gebuehr / 2 > angerechnet) angerechnet else anrechnung.gebuehr / 2
                        listState.add(Sozialgebuehr(
                            nummer = "Vorb. 2.3 Abs. 4",
                            gebuehr = -anrechnungsbetrag,
                            tatbestand = "Anrechnung"
                        ))                    }
                    if (listState.any { it.nummer == "Nr. 2302 RVG" }) {
                        if (!listState.any { it.nummer == "Vorb. 3 Abs. 4" } && (selectedItem.nummer == "Nr. 3102 RVG" || selectedItem.nummer == "Nr. 3204 RVG" || selectedItem.nummer == "Nr. 3212 RVG")) {
                            // Uses the last listed Nr. 2302 row. The inverted test still yields
                            // the smaller of half the fee and the cap.
                            anrechnung = listState.last{it.nummer == "Nr. 2302 RVG"}
                            val anrechnungsbetrag = if (!(anrechnung.gebuehr / 2 > angerechnet)) anrechnung.gebuehr / 2 else angerechnet
                            listState.add(Sozialgebuehr(
                                nummer = "Vorb. 3 Abs. 4",
                                gebuehr = -anrechnungsbetrag,
                                tatbestand = "Anrechnung"
                            ))
                        }
                    }
                }
                //Einfugen
                listState.add(Sozialgebuehr(
                    nummer = nummerState.value,
                    gebuehr = services.tryParceDouble(gebuehrState.value),
                    tatbestand = tatbestandState.value
                ))
                // Totals are recomputed only after the offsets and the new row are all in the
                // list. Then the inputs are cleared so the same selection cannot be inserted
                // twice.
                gebuehrentabelleCalculate()
                isSliderEnabledState.value = false
                gebuehrState.value = ""
                nummerState.value = ""
                tatbestandState.value = ""
                sliderRangeState.value = 0f..0f
                sliderMinState.value = "0,00"
                sliderMaxState.value = "0,00"
                selectedItem.tatbestand = ""
            }
        }
    }
    private fun gebuehrentabelleCalculate(){
        var GesamtGebuehr = 0.00
        //Calculate
        for (item in listState)
            // Negative offset rows lower the sum.
            GesamtGebuehr += item.gebuehr
        // 19 percent of the total: 1000 gives 190 and a gross total of 1190.
        val ust = 19 * (GesamtGebuehr/100)
        nettoState.value = services.formatToEuro(GesamtGebuehr)
        ustState.value = services.formatToEuro(ust)
        bruttoState.value = services.formatToEuro(GesamtGebuehr + ust)
    }
    fun delete(){
        if (selectedIndexState.value >= 0) {
            // Only the selected row is removed; offset rows added alongside it stay in the list.
            listState.removeAt(selectedIndexState.value)
            // Indices shift after removal, so the selection is dropped.
            selectedIndexState.value = -1
        } else return
        gebuehrentabelleCalculate()
    }
    // Unlike insert, this also blanks the three totals and the selection index, returning the
    // screen to its empty state.
    fun deleteAll(){
        listState.clear()
        isSliderEnabledState.value = false
        gebuehrState.value = ""
        nummerState.value = ""
        tatbestandState.value = ""
        nettoState.value = ""
        ustState.value = ""
        bruttoState.value = ""
        selectedIndexState.value = -1
        sliderRangeState.value = 0f..0f
        sliderMinState.value = "0,00"
        sliderMaxState.value = "0,00"
        selectedItem.tatbestand = ""
    }
}
