/*
 * Runs the fee calculator for defence in fine proceedings. The user picks a fee item, the view
 * model fills in the amount and the slider, and insert adds the result to a running table with
 * net, 19% VAT and gross totals. gebuehrSelected reads selectedItem together with isPVState and
 * isRVG2021State. It then opens an input dialog, sets a fixed amount, or sets a slider between a
 * minimum and a maximum. All fields are Compose state shared through one top-level instance, so
 * the screen sets selectedItem and the flags, calls gebuehrSelected, and then calls insert.
 */
package prozess.kosten.rechner.viewmodels.bussgeldverfahren

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import prozess.kosten.rechner.Services
import prozess.kosten.rechner.models.Verteidigergebuehr
import prozess.kosten.rechner.screens.entry
import prozess.kosten.rechner.screens.message
import prozess.kosten.rechner.screens.picker
import prozess.kosten.rechner.viewmodels.zivilrechner.BasisinfoVM

/**
 * Single shared instance, so every caller sees the same table, selection and flags.
 */
var viewModelBussgeldverfahren = BussgeldverfahrenVM()

class BussgeldverfahrenVM {

    // Slider position; sliderValueChanged turns it into the amount text. minus and plus keep it
    // inside sliderRangeState.
    var sliderState: MutableState<Float> = mutableStateOf(0f)
    // Allowed slider range. It is 0f..0f whenever no slider-based item is active.
    var sliderRangeState: MutableState<ClosedFloatingPointRange<Float>> = mutableStateOf(0f..0f)
    var sliderMinState: MutableState<String> = mutableStateOf("")
    var sliderMaxState: MutableState<String> = mutableStateOf("")
    var isSliderEnabledState: MutableState<Boolean> = mutableStateOf(true)

    // Each amount branch picks the current values when this is true and the older constants or the
    // ...Alt fields when it is false.
    var isRVG2021State: MutableState<Boolean> = mutableStateOf(true)
    var isRVG2013State: MutableState<Boolean> = mutableStateOf(false)
    var isPVState: MutableState<Boolean> = mutableStateOf(false)

    var gebuehrState: MutableState<String> = mutableStateOf("")
    var nummerState: MutableState<String> = mutableStateOf("")
    var tatbestandState: MutableState<String> = mutableStateOf("")
    var nettoState: MutableState<String> = mutableStateOf("")
    var ustState: MutableState<String> = mutableStateOf("")
    var bruttoState: MutableState<String> = mutableStateOf("")
    var selectedItem: Verteidigergebuehr = Verteidigergebuehr()
    val listState = mutableStateListOf<Verteidigergebuehr>()
    var selectedIndexState: MutableState<Int> = mutableStateOf(-1)
    private val services = Services()

    fun minus() {
        // Steps down one unit but never below the start. For example, 33.5 with a start of 33
        // first becomes 32.5, and the clamp below then lifts it to 33.
        if (sliderState.value > sliderRangeState.value.start) sliderState.value -= 1
        if (sliderState.value < sliderRangeState.value.start) {
            sliderState.value = sliderRangeState.value.start
        }
        sliderValueChanged()
    }

    fun plus() {
        // Mirror of minus: steps up one unit and is clamped at endInclusive, so 318.5 with an end
        // of 319 ends at 319.
        if (sliderState.value < sliderRangeState.value.endInclusive)  sliderState.value += 1
        if (sliderState.value > sliderRangeState.value.endInclusive) {
            sliderState.value = sliderRangeState.value.endInclusive
        }
        sliderValueChanged()
    }

    fun sliderValueChanged() {
        // Drops the fractional part before formatting, so a slider value of 176.9 is formatted as
        // 176.
        val variable = sliderState.value.toInt()
        gebuehrState.value = services.formatToGerman(variable)
    }

    // The branches are tested in order and the first match wins. The last two branches catch every
    // item with a non-empty tatbestand, so the special items must be tested before them. An empty
    // tatbestand matches no branch and leaves all state unchanged.
    fun gebuehrSelected()
    {

        // A new holder is made on each call, so input from an earlier dialog does not carry over.
        val streitwert = mutableStateOf("")

        if(selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 5115 RVG") {
            // Sets the amount to 0,00 and turns the slider off; the amount stays 0,00 until the
            // dialog callback replaces it.
            gebuehrSelectedHelper()
            picker(title = "Zusätzliche Gebühr:",
                context = streitwert,
                elements = arrayOf("bis 60,00 €", "60,00 bis 5.000,00 €", "mehr als 5.000,00 €"))
            {
                // The amount depends on the chosen label and on both flags. For example, "60,00
                // bis 5.000,00 €" with both flags false gives 160,00. A label that matches none of
                // the cases leaves 0,00.
                if (!isPVState.value) {
                    if (streitwert.value == "bis 60,00 €") {
                        gebuehrState.value = if (isRVG2021State.value) "71,50" else "65,00"
                    }
                    if (streitwert.value == "60,00 bis 5.000,00 €") {
                        gebuehrState.value = if (isRVG2021State.value) "176,00" else "160,00"
                    }
                    if (streitwert.value == "mehr als 5.000,00 €") {
                        gebuehrState.value = if (isRVG2021State.value) "187,00" else "200,00"
                    }
                }
                else {
                    if (streitwert.value == "bis 60,00 €") {
                        gebuehrState.value = if (isRVG2021State.value) "54,00" else "52,00"
                    }
                    if (streitwert.value == "60,00 bis 5.000,00 €") {
                        gebuehrState.value = if (isRVG2021State.value) "141,00" else "128,00"
                    }
                    if (streitwert.value == "mehr als 5.000,00 €") {
                        gebuehrState.value = if (isRVG2021State.value) "176,00" else "160,00"
                    }
                }
            }
        }

        else if(selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 5116 RVG") {
            gebuehrSelectedHelper()
            entry(
                title = "Verfahrensgebühr",
                label = "Den Streitwert eingeben",
                context = streitwert
            )
            {
                // Empty input keeps the 0,00 set by the helper.
                if (streitwert.value.isEmpty()) return@entry
                // Only digits pass, so signs, spaces and decimal separators are rejected with a
                // message.
                if(!Regex("^[0-9]+$").matches(streitwert.value))
                {
                    message("Hinweis:", "Bitte nur Ganzzahlen eingeben")
                    return@entry
                }
                // toLongOrNull returns null only when a digit string is too long for a Long; the
                // fallback then counts it as above the cap.
                if ((streitwert.value.toLongOrNull() ?: Long.MAX_VALUE) > 30000000) {
                    message(
                        "Hinweis:", "Der Streitwert beträgt höchstens 30 Millionen Euro" +
                                " (§ 22 II RVG)."
                    )
                    return@entry
                }
                // After the cap check the value is at most 30,000,000 and fits in an Int.
                val streitwertInZahl = streitwert.value.toIntOrNull() ?: 0
                val obj = BasisinfoVM()
                val satz = obj.calculatePKHorRegular(
                    streitwertInZahl, isPVState.value, isRVG2021State.value
                )
                // The rate from calculatePKHorRegular is multiplied by the item's andereGebuehr
                // value.
                val gebuehr = satz * selectedItem.andereGebuehr
                gebuehrState.value = services.formatToGerman(gebuehr)
            }
        }

        else if (selectedItem.tatbestand == "Auslagenpauschale") {
            gebuehrSelectedHelper()
            // The amount is andereGebuehr itself, and no dialog is opened.
            gebuehrState.value = services.formatToGerman(selectedItem.andereGebuehr)
        }

        else if(selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 7003 RVG") {
            gebuehrSelectedHelper()
            entry(
                title = "Fahrtkosten Nr. 7003 RVG",
                label = "Kilometer eingeben",
                context = streitwert
            ) {
                // Non-numeric input counts as 0 km. For example, 100 km gives 42,00 when
                // isRVG2021State is set and 30,00 otherwise.
                val kilometer = streitwert.value.toIntOrNull() ?: 0
                val gebuehr = kilometer * (if (isRVG2021State.value) 0.42 else 0.30)
                gebuehrState.value = services.formatToGerman(gebuehr)
            }
        }


        else if(selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 7004 RVG") {
            gebuehrSelectedHelper()
            entry(
                title = "Fahrtkosten Nr. 7004 RVG",
                label = "Den Betrag eingeben",
                context = streitwert
            ) {
                // The entered amount is used as it is. Empty input or a value above 30,000,000
                // sets 0,00 instead.
                if (streitwert.value.isNotEmpty() && services.tryParceDouble(streitwert.value).toLong() <= 30000000) {
                    val gebuehr = services.tryParceDouble(streitwert.value)
                    gebuehrState.value = services.formatToGerman(gebuehr)
                } else {
                    gebuehrState.value = "0,00"
                }
            }
        }

        else if (selectedItem.tatbestand == "Abwesenheitsgeld") {
            gebuehrSelectedHelper()
            picker(title = "Tage- und Abwesenheitsgeld:",
                context = streitwert,
                elements = arrayOf("keine Geschäftsreise", "von nicht mehr als 4 Stunden",
                    "von mehr als 4 bis 8 Stunden", "von mehr als 8 Stunden"))
            {
                // The chosen label text is passed unchanged to tagegeld, together with the RVG2021
                // flag.
                val summe = services.tagegeld(streitwert.value, isRVG2021State.value)
                gebuehrState.value = services.formatToGerman(summe)
            }
        }

        // Pflicht und wahlverteidigung gebuehr tabelle split je nach ihre gebuehr
        else if (isPVState.value == true && selectedItem.tatbestand != "") {
            // A fixed amount applies here, so the slider is turned off and its bounds show 0,00;
            // sliderRangeState keeps its earlier value.
            isSliderEnabledState.value = false

            gebuehrState.value =
                if (isRVG2021State.value == true) services.formatToGerman(selectedItem.pvGebuehr) else
                    services.formatToGerman(selectedItem.pvGebuehrAlt)
            nummerState.value = selectedItem.nummer
            tatbestandState.value = selectedItem.tatbestand
            sliderMinState.value = "0,00"
            sliderMaxState.value = "0,00"

        }
        else if (isPVState.value == false && selectedItem.tatbestand != "") {
            isSliderEnabledState.value = true
            // The slider starts in the middle of the item's range. For example, 33..319 gives (33
            // + 319) / 2 = 176, and the same value is shown as the amount.
            sliderRangeState.value = if (isRVG2021State.value == true) selectedItem.wahlMinGebuehr..
                    selectedItem.wahlMaxGebuehr else
                selectedItem.wahlMinGebuehrAlt..selectedItem.wahlMaxGebuehrAlt
            sliderState.value =
                (sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2
            gebuehrState.value =
                services.formatToGerman(
                    (sliderRangeState.value.start + sliderRangeState.value.
                    endInclusive) / 2
                )
            nummerState.value = selectedItem.nummer
            tatbestandState.value = selectedItem.tatbestand
            sliderMinState.value = services.formatToEuro(sliderRangeState.value.start)
            sliderMaxState.value = services.formatToEuro(sliderRangeState.value.endInclusive)
        }

    }

    // Shared set-up for the dialog and fixed-amount items. It shows the item's number and name,
    // sets the amount to 0,00, and turns the slider off with an empty range.
    private fun gebuehrSelectedHelper() {
        gebuehrState.value = "0,00"
        isSliderEnabledState.value = false
        nummerState.value = selectedItem.nummer
        tatbestandState.value = selectedItem.tatbestand
        sliderRangeState.value = 0f..0f
        sliderMinState.value = "0,00"
        sliderMaxState.value = "0,00"
    }


    // Die ausgewählte Gebuehren in die Liste speichern
    fun insert(){

        // A chosen item and a non-empty amount are both required. Because both are cleared after
        // an insert, a second call adds nothing until a new item is selected.
        if (!(selectedItem.tatbestand.isNotEmpty() && (gebuehrState.value.isNotEmpty())))
        return

        listState.add(
            Verteidigergebuehr(
                tatbestand = tatbestandState.value,
                nummer = nummerState.value,
                gebuehr = services.tryParceDouble(gebuehrState.value),
            )
        )
        // The totals are recomputed before the input fields are cleared.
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

    // Sums gebuehr over every row and adds 19% VAT. For example, a net of 200.0 gives 38.0 VAT and
    // 238.0 gross; an empty list gives totals of 0.
    private fun gebuehrentabelleCalculate(){

        var netto = 0.0
        for (element in listState)
        {
            netto += element.gebuehr
        }

        val mwst = netto / 100 * 19

        nettoState.value = services.formatToEuro(netto)
        ustState.value = services.formatToEuro(mwst)
        bruttoState.value = services.formatToEuro(netto + mwst)
    }

    fun delete(){
        // An index of -1 means no row is selected, so nothing is removed.
        if (selectedIndexState.value < 0) return
        listState.removeAt(selectedIndexState.value)
        // The selection is reset because the indices of later rows shift down by one after
        // removal.
        selectedIndexState.value = -1
        gebuehrentabelleCalculate()
    }

    // Returns the screen to its start state. sliderState, isRVG2021State and the other fields of
    // selectedItem are kept, while isPVState goes back to false.
    fun deleteAll(){
        listState.clear()
        isPVState.value = false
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
