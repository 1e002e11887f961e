/*
 * Holds the screen state for a defence-fee calculator: slider values, the currently chosen fee
 * item, the text of the fee fields and a list of inserted fee rows with their totals.
 * gebuehrSelected reads selectedItem and the PV, Haft and RVG2021 flags, then fills the fee,
 * number and description fields, either directly, through a picker or entry dialog, or by setting
 * up the slider. minus, plus and sliderValueChanged keep the fee field in step with the slider.
 * insert copies the current fields into listState and recomputes the totals, and delete and
 * deleteAll remove rows and reset the fields.
 */
package prozess.kosten.rechner.viewmodels.strafrechner

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf

import prozess.kosten.rechner.Services
import prozess.kosten.rechner.models.Verteidigergebuehr
import prozess.kosten.rechner.screens.entry
import prozess.kosten.rechner.screens.message
import prozess.kosten.rechner.screens.picker
import prozess.kosten.rechner.viewmodels.zivilrechner.BasisinfoVM

/**
 * One shared top-level instance, so every reader of this variable sees the same state unless the
 * variable is reassigned.
 */
var viewModelStrafrechner = StrafrechnerVM()

class StrafrechnerVM {
    //Steuerung von Slider-Functions
    var sliderState = mutableStateOf(0F)
    var sliderRangeState = mutableStateOf(0F..0F)
    var sliderMinState = mutableStateOf("")
    var sliderMaxState = mutableStateOf("")
    var isSliderEnabledState = mutableStateOf(true)

    //Steuerung von App-Stckturen
    var isRVG2021State = mutableStateOf(true)
    var isRVG2013State = mutableStateOf(false)
    var isPVState = mutableStateOf(false)
    var isHaftState = mutableStateOf(false)


    var gebuehrState = mutableStateOf("")
    var nummerState = mutableStateOf("")
    var tatbestandState = mutableStateOf("")
    var nettoState = mutableStateOf("")
    var ustState = mutableStateOf("")
    var bruttoState = mutableStateOf("")

    // gebuehrSelected branches on this item's tatbestand and nummer. insert and deleteAll blank
    // its tatbestand, which makes every branch of gebuehrSelected and the insert check fail until
    // an item with a non-empty tatbestand is assigned.
    var selectedItem = Verteidigergebuehr()
    val listState = mutableStateListOf<Verteidigergebuehr>()
    // -1 means no row is selected, and delete returns early on any negative value.
    var selectedIndexState = mutableStateOf(-1)

    val services = Services()

    //Slider Minus
    fun minus() {
        // Steps down by one, then clamps to the range start. Example: with range 10F..20F and
        // slider 10.5F, the step gives 9.5F and the clamp sets it back to 10F.
        if (sliderState.value > sliderRangeState.value.start) sliderState.value -= 1
        if (sliderState.value < sliderRangeState.value.start) sliderState.value = sliderRangeState.value.start
        sliderValueChanged()
    }

    //Slider Plus
    fun plus() {
        // Mirror of minus. With range 10F..20F and slider 19.5F, the step gives 20.5F and the
        // clamp sets it back to 20F.
        if (sliderState.value < sliderRangeState.value.endInclusive) sliderState.value += 1
        if (sliderState.value > sliderRangeState.value.endInclusive) sliderState.value = sliderRangeState.value.endInclusive
        sliderValueChanged()
    }

    //Zuweisung von Slider-Value an Gebührenfeld
    fun sliderValueChanged() {
        // toInt truncates, so the fee field shows whole euros. For example, 165.7F is shown as
        // 165.
        gebuehrState.value = services.formatToGerman(sliderState.value.toInt())
    }

    //Behandlung von Funktions-Access auf 1 oder variable Gebühren
    fun gebuehrSelected() {
        // A fresh state per call, so each dialog starts from an empty answer instead of the
        // previous choice.
        val resultChoosen = mutableStateOf("")

        //Erhöhung
        if (selectedItem.tatbestand == "Erhöhung") {
            gebuehrSelectedHelper()
            gebuehrState.value =
                if (isRVG2021State.value) services.formatToGerman(selectedItem.andereGebuehr) else services.formatToGerman(
                    selectedItem.andereGebuehrAlt
                )
        }

        //Zusätzliche Gebühr je nach Gericht
        else if (selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 4141 RVG") {
            gebuehrSelectedHelper()
            // The trailing block reads resultChoosen, the state handed to the picker as its
            // context. The amount depends on the PV flag, the RVG2021 flag and the chosen court,
            // and a choice outside the three names leaves the field at "0,00".
            picker(
                title = "Zusätzliche Gebühr:",
                context = resultChoosen,
                elements = arrayOf("Amtsgericht", "Landgericht", "Oberlandesgericht u.a.")
            ) {
                if (!isPVState.value) {
                    if (resultChoosen.value == "Amtsgericht") gebuehrState.value =
                        if (isRVG2021State.value) "181,50" else "165,00"
                    if (resultChoosen.value == "Landgericht") gebuehrState.value =
                        if (isRVG2021State.value) "203,50" else "185,00"
                    if (resultChoosen.value == "Oberlandesgericht u.a.") gebuehrState.value =
                        if (isRVG2021State.value) "434,50" else "395,00"
                } else {
                    if (resultChoosen.value == "Amtsgericht") gebuehrState.value =
                        if (isRVG2021State.value) "145,00" else "132,00"
                    if (resultChoosen.value == "Landgericht") gebuehrState.value =
                        if (isRVG2021State.value) "163,00" else "148,00"
                    if (resultChoosen.value == "Oberlandesgericht u.a.") gebuehrState.value =
                        if (isRVG2021State.value) "348,00" else "316,00"
                }
            }
        }
        //Verfahrensgebühr
        else if (selectedItem.tatbestand.isNotEmpty() && (selectedItem.nummer == "Nr. 4142 RVG" ||
                    selectedItem.nummer == "Nr. 4143 RVG" ||
                    selectedItem.nummer == "Nr. 4144 RVG" ||
                    selectedItem.nummer == "Nr. 4145 RVG" ||
                    selectedItem.nummer == "Nr. 4146 RVG"
                    )
        ) {
            gebuehrSelectedHelper()
            entry(
                title = "Verfahrensgebühr",
                label = "Den Streitwert eingeben",
                context = resultChoosen
            ) {
                if (resultChoosen.value.isNotEmpty()) {
                    // Only plain digit strings pass, so signs, decimals and separators are
                    // rejected with a message.
                    if (Regex("^[0-9]+\$").matches(resultChoosen.value)) {
                        // The limit is compared as Long first, so digit strings above the Int
                        // range are caught here, and those beyond Long count as above it. Values
                        // up to 30,000,000 fit in Int, so the ?: 0 fallback is not hit after this
                        // check.
                        if ((resultChoosen.value.toLongOrNull() ?: Long.MAX_VALUE) <= 30000000) {
                            val wert = resultChoosen.value.toIntOrNull() ?: 0
                            // A new BasisinfoVM is created here only to use its calculation, and
                            // the result is multiplied by the item's andereGebuehr.
                            val gebuehr = BasisinfoVM().calculatePKHorRegular(
                                wert, isPVState.value, isRVG2021State.value
                            )
                            val ergebnisGebuehr =
                                gebuehr * selectedItem.andereGebuehr
                            gebuehrState.value =
                                services.formatToGerman(ergebnisGebuehr)
                        } else {
                            message("Hinweis:", "Der Streitwert beträgt höchstens 30 Millionen Euro (§ 22 II RVG).")
                        }
                    } else {
                        message("Hinweis:", "Bitte nur Ganzzahlen eingeben")
                    }
                }
            }
        }
        //Auslagenpauschale
        else if (selectedItem.tatbestand == "Auslagenpauschale") {
            gebuehrSelectedHelper()
            gebuehrState.value = services.formatToGerman(selectedItem.andereGebuehr)
        }
        //Fahrtkosten nach Kilometern
        else if (selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 7003 RVG") {
            gebuehrSelectedHelper()
            entry(
                title = "Fahrtkosten Nr. 7003 RVG",
                label = "Kilometer eingeben",
                context = resultChoosen
            ) {
                // Input that is not an integer counts as 0 km. Example: 100 km gives 42.0 under
                // the RVG2021 flag and 30.0 otherwise.
                val wert = resultChoosen.value.toIntOrNull() ?: 0
                val gebuehr = if (isRVG2021State.value) wert * 0.42 else wert * 0.30
                gebuehrState.value = services.formatToGerman(gebuehr)
            }
        }
        //Fahrtkosten als Betrag
        else if (selectedItem.tatbestand.isNotEmpty() && selectedItem.nummer == "Nr. 7004 RVG") {
            gebuehrSelectedHelper()
            entry(
                title = "Fahrtkosten Nr. 7004 RVG",
                label = "Den Betrag eingeben",
                context = resultChoosen
            ) {
                // An empty input or an amount whose whole part exceeds 30,000,000 sets the field
                // to "0,00" instead of showing a message.
                if (resultChoosen.value.isNotEmpty() && Services().tryParceDouble(resultChoosen.value).toLong() <= 30000000) {
                    val betrag = Services().tryParceDouble(resultChoosen.value)
                    gebuehrState.value = services.formatToGerman(betrag)
                } else
                    gebuehrState.value = "0,00"

            }
        }
        //Tage- und Abwesenheitsgeld
        else if (selectedItem.tatbestand == "Abwesenheitsgeld") {
            gebuehrSelectedHelper()
            picker(
                title = "Tage- und Abwesenheitsgeld:",
                context = resultChoosen,
                elements = arrayOf(
                    "keine Geschäftsreise",
                    "von nicht mehr als 4 Stunden",
                    "von mehr als 4 bis 8 Stunden",
                    "von mehr als 8 Stunden"
                )
            ) {
                // The chosen label and the RVG2021 flag are passed to tagegeld, and its result is
                // formatted into the fee field.
                gebuehrState.value =
                    services.formatToGerman(
                        Services().tagegeld(
                            resultChoosen.value,
                            isRVG2021State.value
                        )
                    )
            }
        }
        //Pflichtverteidiger
        else if ((isPVState.value && selectedItem.tatbestand != "")) {
            // A PV fee is a fixed amount, so the slider is disabled and its labels show zero. The
            // slider range itself is left unchanged here.
            isSliderEnabledState.value = false
            // With the Haft flag set, both the fee and the number come from the Haft variants of
            // the item. The tatbestand is the same in both cases.
            if (isHaftState.value) {
                gebuehrState.value =
                    if (isRVG2021State.value) services.formatToGerman(selectedItem.pvGebuehrHaft) else services.formatToGerman(
                        selectedItem.pvGebuehrHaftAlt
                    )
                nummerState.value = selectedItem.nummerHaft
                tatbestandState.value = selectedItem.tatbestand
            } else {
                gebuehrState.value =
                    if (isRVG2021State.value) services.formatToGerman(selectedItem.pvGebuehr) else services.formatToGerman(
                        selectedItem.pvGebuehrAlt
                    )
                nummerState.value = selectedItem.nummer
                tatbestandState.value = selectedItem.tatbestand
            }
            sliderMinState.value = "0,00"
            sliderMaxState.value = "0,00"

            //Wahlanwalt
        } else if (!isPVState.value && selectedItem.tatbestand != "") {
            // The slider starts at the middle of the item's range. Example: a range of 30F..300F
            // puts the slider at 165F and the fee field at the formatted 165.0.
            isSliderEnabledState.value = true
            if (isHaftState.value) {
                if (isRVG2021State.value)
                    sliderRangeState.value = selectedItem.wahlMinGebuehrHaft..selectedItem.wahlMaxGebuehrHaft
                else
                    sliderRangeState.value = selectedItem.wahlMinGebuehrHaftAlt..selectedItem.wahlMaxGebuehrHaftAlt
                sliderState.value = (sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2
                gebuehrState.value =
                    services.formatToGerman((sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2)
                nummerState.value = selectedItem.nummerHaft
                tatbestandState.value = selectedItem.tatbestand
            } else {
                if (isRVG2021State.value)
                    sliderRangeState.value = selectedItem.wahlMinGebuehr..selectedItem.wahlMaxGebuehr
                else
                    sliderRangeState.value = selectedItem.wahlMinGebuehrAlt..selectedItem.wahlMaxGebuehrAlt
                sliderState.value = (sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2
                gebuehrState.value =
                    services.formatToGerman((sliderRangeState.value.start + sliderRangeState.value.endInclusive) / 2);
                nummerState.value = selectedItem.nummer
                tatbestandState.value = selectedItem.tatbestand
            }
            // The min and max labels use formatToEuro, while the fee field uses formatToGerman.
            sliderMinState.value = services.formatToEuro(sliderRangeState.value.start)
            sliderMaxState.value = services.formatToEuro(sliderRangeState.value.endInclusive)
        }
    }

    //Unterfunktion von gebuehrSelected
    private fun gebuehrSelectedHelper() {
        gebuehrState.value = "0,00"
        isSliderEnabledState.value = false
        nummerState.value = selectedItem.nummer
        tatbestandState.value = selectedItem.tatbestand
        sliderRangeState.value = 0F..0F
        sliderMinState.value = "0,00"
        sliderMaxState.value = "0,00"
    }

    //Item-Insert in List-Table
    //Hier reicht der String Gebuehr, da dieser direkt in ein Double konvertiert werden kann
    fun insert() {
        // The row is built from the displayed number and tatbestand fields and the parsed fee
        // text, not from selectedItem, so text set by a dialog or by the slider is what gets
        // stored.
        if (selectedItem.tatbestand.isNotEmpty() && gebuehrState.value.isNotEmpty()) {
            listState.add(
                Verteidigergebuehr(
                    tatbestand = tatbestandState.value,
                    nummer = nummerState.value,
                    gebuehr = services.tryParceDouble(gebuehrState.value)
                )
            )
            // Totals are recomputed before the fields are cleared. Blanking
            // selectedItem.tatbestand afterwards blocks a second insert of the same selection.
            gebuehrentabelleCalculate()
            isSliderEnabledState.value = false
            gebuehrState.value = ""
            nummerState.value = ""
            tatbestandState.value = ""
            sliderRangeState.value = 0F..0F
            sliderMinState.value = "0,00"
            sliderMaxState.value = "0,00"
            selectedItem.tatbestand = ""
        }
    }

    //Gebuehrentabelle Berechnung
    private fun gebuehrentabelleCalculate() {
        // Sums every row's fee, then adds 19 percent. Example: a net total of 100.0 gives 19.0 and
        // a gross total of 119.0. An empty list gives zero for all three.
        var nettoSumme = 0.0
        for (i in listState) {
            nettoSumme += i.gebuehr
        }
        val ustSumme = 19.0 * (nettoSumme / 100)
        val brutto = ustSumme + nettoSumme
        nettoState.value = services.formatToEuro(nettoSumme)
        ustState.value = services.formatToEuro(ustSumme)
        bruttoState.value = services.formatToEuro(brutto)
    }

    //Löschen einer Zeile aus der Gebuehrentabelle
    fun delete() {
        if (selectedIndexState.value < 0) return
        // The index is reset after removal because the indices of later rows shift down by one.
        listState.removeAt(selectedIndexState.value)
        selectedIndexState.value = -1
        gebuehrentabelleCalculate()
    }

    //App zurücksetzen
    fun deleteAll() {
        // Clears the rows and every field, and sets the PV and Haft flags to false. The RVG flags
        // and sliderState keep their values.
        listState.clear()
        isPVState.value = false
        isHaftState.value = false
        isSliderEnabledState.value = false
        gebuehrState.value = ""
        nummerState.value = ""
        tatbestandState.value = ""
        nettoState.value = ""
        ustState.value = ""
        bruttoState.value = ""
        selectedIndexState.value = -1
        sliderRangeState.value = 0F..0F
        sliderMinState.value = "0,00"
        sliderMaxState.value = "0,00"
        selectedItem.tatbestand = ""
    }
}
