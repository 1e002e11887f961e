/*
 * Holds the state for a VAT calculator with three linked text fields (net, VAT, gross) and a
 * selected rate. Each change handler parses the edited field, derives the other two from it and
 * the rate, and writes them back as German-formatted strings.
 */
package prozess.kosten.rechner.viewmodels.ustrechner

import androidx.compose.runtime.mutableStateOf
import prozess.kosten.rechner.Services

/**
 * One shared instance, so every screen using it sees the same field values.
 */
var viewModelUstRechner = UstRechnerVM()

class UstRechnerVM {
    var nettoState = mutableStateOf("")
    var ustState = mutableStateOf("")
    var bruttoState = mutableStateOf("")
    var satzState = mutableStateOf("19")
    private val services = Services()


    fun nettoTextChanged()
    {
        val betrag = services.tryParceDouble(nettoState.value)
        // Example: net 100 at rate 19 gives VAT 19 and gross 119.
        val ust = betrag / 100 * satzState.value.toDouble()
        ustState.value = services.formatToGerman(ust)
        bruttoState.value = services.formatToGerman(betrag + ust)
    }

    fun ustSatzSelectionChanged() {
        val betrag = services.tryParceDouble(nettoState.value)
        val ust = betrag / 100 * satzState.value.toDouble()
        ustState.value = services.formatToGerman(ust)
        bruttoState.value = services.formatToGerman(betrag + ust)
    }


    fun ustTextChanged()
    {
        val ust = services.tryParceDouble(ustState.value)
        // Reverses the VAT formula: VAT 19 at rate 19 gives net 100 and gross 119.
        val betrag = (ust / satzState.value.toDouble()) * 100
        nettoState.value= services.formatToGerman(betrag)
        bruttoState.value = services.formatToGerman(ust + betrag)
    }


    fun bruttoTextChanged() {
        val brutto = services.tryParceDouble(bruttoState.value)
        // Gross-to-net factor is 1 plus rate/100, so gross 119 at "19" gives net 100.
        val bruttoFaktor: Double = when (satzState.value) {
            "5" -> 1.05
            "7" -> 1.07
            "16" -> 1.16
            "19" -> 1.19
            else -> 0.0
        }
        val netto = brutto / bruttoFaktor
        val ust =  brutto - netto
        ustState.value = services.formatToGerman(ust)
        nettoState.value = services.formatToGerman(netto)
    }

    // The rate is left unchanged.
    fun clear() {
        nettoState.value = ""
        ustState.value = ""
        bruttoState.value = ""
    }
}
