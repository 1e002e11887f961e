/*
 * Computes the fees for an out-of-court representation from the base fee in BasisinfoVM and
 * publishes them as German-formatted Compose state strings. Checkbox handlers copy their flags
 * into companion fields, then recalculate. checkAndCalculate reacts to changed base data: it
 * disables and resets the section when PKH is selected, and resets it when the base fee is zero.
 * calculate also stores the credit amount in the companion field anrechnung, and clear returns
 * every state and companion field to its defaults.
 */
package prozess.kosten.rechner.viewmodels.zivilrechner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import prozess.kosten.rechner.Services

/**
 * Single top-level instance that callers share instead of constructing their own.
 */
var viewModelAusger = AusgerVM()


class AusgerVM {

    private val services = Services()

    // Other code can read these values without the instance, but only this class writes them; they
    // mirror the checkbox states and the last credit amount.
    companion object {
        var anrechnung = 0.0
            private set
        var IsAusger = false
            private set
        var isEinigung = false
            private set
        var isTerminsgebuehr = false
            private set
    }

    var isEnabledState: MutableState<Boolean> = mutableStateOf(false)
    var isErhoehungVisibleState: MutableState<Boolean> = mutableStateOf(false)
    var isVertretungState: MutableState<Boolean> = mutableStateOf(false)
    var isEinigungState: MutableState<Boolean> = mutableStateOf(false)
    var isTerminsgebuehrState: MutableState<Boolean> = mutableStateOf(false)

    var geschaeftsgebuehrSatzState: MutableState<String> = mutableStateOf("1,3")
    var erhoehungSatzState: MutableState<String> = mutableStateOf("")
    var auslagenSatzState: MutableState<String> = mutableStateOf("")
    var ustSatzState: MutableState<String> = mutableStateOf("19")

    var geschaeftsgebuehrState: MutableState<String> = mutableStateOf("0,00")
    var erhoehungState: MutableState<String> = mutableStateOf("0,00")
    var einigungsgebuehrState: MutableState<String> = mutableStateOf("0,00")
    var terminsgebuhrState: MutableState<String> = mutableStateOf("0,00")
    var auslagenState: MutableState<String> = mutableStateOf("0,00")
    var ustState: MutableState<String> = mutableStateOf("0,00")
    var bruttoState: MutableState<String> = mutableStateOf("0,00")


    fun vertretungChanged(){
        IsAusger = isVertretungState.value
        calculate()
    }

    fun checkboxChanged() {
        isEinigung = isEinigungState.value
        isTerminsgebuehr = isTerminsgebuehrState.value
        calculate()
    }

    fun checkAndCalculate() {
        // This runs before the PKH check, so the increase row's visibility is updated even when
        // the section ends up disabled.
        isErhoehungVisibleState.value = BasisinfoVM.erhoehungMandant > 0.0
        if (BasisinfoVM.isPKHSelected) {
            clear()
            isEnabledState.value = false
            return
        }

        isEnabledState.value = true

        if (BasisinfoVM.RVGGebuehr == 0) {
            clear()
        }else {
            calculate()
        }
    }


    fun calculate() {
        // With no base fee, the displayed values are left unchanged rather than reset.
        if (BasisinfoVM.RVGGebuehr == 0) return

        if (isVertretungState.value) {

            anrechnung = 0.0
            val gebuehrSatz: Double = services.tryParceDouble(geschaeftsgebuehrSatzState.value)
            val auslagenSatz: Double = services.tryParceDouble(auslagenSatzState.value)
            val ustSatz: Double = services.tryParceDouble(ustSatzState.value)

            // Fixed rates are used. Example: with RVGGebuehr 100 and rate "1,3", gebuehr is 130;
            // with both boxes checked, einigungsgebuehr is 150 and terminsgebuehr is 120.
            val einigungsSatz = if (isEinigungState.value) 1.5 else 0.0

            val gebuehr = BasisinfoVM.RVGGebuehr * gebuehrSatz
            val terminsgebuehr = if (isTerminsgebuehrState.value) 1.2 * BasisinfoVM.RVGGebuehr else 0.0
            val einigungsgebuehr = einigungsSatz * BasisinfoVM.RVGGebuehr

            // The increase amount is part of the base on which expenses are computed.
            val auslagen = services.auslagen(gebuehr + einigungsgebuehr + terminsgebuehr + BasisinfoVM.erhoehungMandant, auslagenSatz)


            val netto = BasisinfoVM.erhoehungMandant + gebuehr + einigungsgebuehr + terminsgebuehr + auslagen
            // Continuing the example with no increase and expenses of 20: netto is 420, ust at 19
            // is 79.8 and brutto is 499.8.
            val ust = netto / 100 * ustSatz
            val brutto = netto + ust

            // Berechnung für Anrechnung (halber Satz, höchstens 0,75)
            var anrechnungSatz = (gebuehrSatz + BasisinfoVM.erhoehungSatzMandant) * 0.5
            // Example: rate 1.3 plus increase rate 0.3 gives 0.8, which is capped at 0.75, so
            // anrechnung is 75 for RVGGebuehr 100.
            anrechnungSatz = if (anrechnungSatz > 0.75) 0.75 else anrechnungSatz
            anrechnung = anrechnungSatz * BasisinfoVM.RVGGebuehr


            geschaeftsgebuehrState.value = services.formatToGerman(gebuehr)
            terminsgebuhrState.value = services.formatToGerman(terminsgebuehr)
            // The increase rate is overwritten from BasisinfoVM on each calculation, so an edit to
            // this field does not persist.
            erhoehungSatzState.value = services.formatToGerman(BasisinfoVM.erhoehungSatzMandant)
            erhoehungState.value = services.formatToGerman(BasisinfoVM.erhoehungMandant)
            einigungsgebuehrState.value = services.formatToGerman(einigungsgebuehr)
            auslagenState.value = services.formatToGerman(auslagen)
            ustState.value = services.formatToGerman(ust)
            bruttoState.value = services.formatToGerman(brutto)

        } else {
            clear()
        }

    }

    // Restores the default rates "1,3" and "19", unchecks every box and clears the companion
    // fields, so readers of those fields see no representation.
    private fun clear() {
        geschaeftsgebuehrSatzState.value = "1,3"
        geschaeftsgebuehrState.value = "0,00"
        terminsgebuhrState.value = "0,00"
        erhoehungSatzState.value = ""
        erhoehungState.value = "0,00"
        einigungsgebuehrState.value = "0,00"
        auslagenSatzState.value = ""
        auslagenState.value = "0,00"
        ustSatzState.value = "19"
        ustState.value = "0,00"
        bruttoState.value = "0,00"
        isEinigungState.value = false
        isVertretungState.value = false
        isTerminsgebuehrState.value = false

        anrechnung = 0.0
        isEinigung = false
        isTerminsgebuehr = false
        IsAusger = false
    }
}
