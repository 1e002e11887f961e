/*
 * Splits the lawyer fees and the court fees (GKG) from the shared quotelungData by a whole-number
 * percentage taken from a slider, and publishes each share as German-formatted text in Compose
 * states. Every handler ends in calculate, which reads the private prozent, so the slider's value
 * only takes effect after sliderValueChanged has run. When Kostenaufhebung is ticked and an own
 * Einigung fee exists, both Einigung fees leave the pooled lawyer costs and half the
 * Vergleichsmehrwert court fee moves into the borne share. When BasisinfoVM.isPKHSelected is true,
 * calculate returns and leaves every state as it was.
 */
package prozess.kosten.rechner.viewmodels.zivilrechner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.text.NumberFormat
import java.util.Locale
import prozess.kosten.rechner.Services
import prozess.kosten.rechner.screens.message

var viewModelQuotelung = QuotelungVM()

class QuotelungVM {
    // Percentage of the pooled costs that this party bears; it stays 0 until sliderValueChanged
    // copies the slider value.
    private var prozent = 0
    private val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.GERMAN)
    private val services = Services()

    var isKostenaufhebungEnabledState = mutableStateOf(false)
    var isKostenaufhebungState = mutableStateOf(false)
    var sliderState = mutableStateOf(0f)
    var prozentState = mutableStateOf("0 %")
    var anwaltskostenGesamtState = mutableStateOf("")
    var kostentragungAnwaltState = mutableStateOf("")
    var erstattungsanspruchAnwaltState  = mutableStateOf("")

    var gerichtskostenState = mutableStateOf("")
    var kostentragungGerichtState = mutableStateOf("")
    var erstattungsanspruchGerichtState  = mutableStateOf("")

    var kostentragungSummeState = mutableStateOf("")
    var erstattungsanspruchSummeState = mutableStateOf("")

    fun checkQuotelung() {
        // The Kostenaufhebung checkbox is offered only when an own Einigung fee above zero exists.
        if (quotelungData.einigungEigenanwalt > 0) isKostenaufhebungEnabledState.value = true else isKostenaufhebungEnabledState.value = false
        calculate()
    }
    fun sliderValueChanged(){
        // toInt truncates the slider float, so 33.7 becomes 33.
        prozent = sliderState.value.toInt()
        prozentState.value = prozent.toString() + " %"
        calculate()
    }
    fun onCheckBoxChanged(){
        calculate()
        // The notice appears only after recalculating with the box ticked, and it quotes the own
        // Einigung fee.
        if (isKostenaufhebungState.value) message("Hinweis:", "Die Einigungsgebühr (${services.formatToGerman(quotelungData.einigungEigenanwalt!!)} € inkl. USt.) zählt zu den Kosten des Vergleichs und wird von jeder Partei selbst getragen (§ 98 ZPO). Nicht in den Anwaltskosten enthalten.")
    }
    fun calculate() {
        if (BasisinfoVM.isPKHSelected) return
        var anwaltskostenGesamtZuTBetrag = quotelungData.bruttoEigenanwalt!! + quotelungData.bruttoGegenanwalt!!
        // Example: own 1000 plus opposing 800 gives 1800, and at 30 % the borne share is 1800 /
        // 100 * 30 = 540.
        var kostentragungAnwaltBetrag = ((quotelungData.bruttoEigenanwalt!! + quotelungData.bruttoGegenanwalt!!) / 100 * prozent)
        // The refund is the own fees minus the borne share, so 1000 − 540 = 460; it goes negative
        // once the share exceeds the own fees.
        var erstattungsanspruchAnwaltBetrag = (quotelungData.bruttoEigenanwalt!! - kostentragungAnwaltBetrag)

        var kostentragungGerichtBetrag = quotelungData.GKG / 100 * prozent
        // The refund is the remainder of the court fees, so GKG 600 at 30 % splits into 180 borne
        // and 420 refunded.
        var erstattungsanspruchGerichtBetrag = quotelungData.GKG - (quotelungData.GKG / 100 * prozent)

        var kostentragungSummeZuTBetrag = kostentragungAnwaltBetrag + kostentragungGerichtBetrag
        var erstattungsanspruchSummeZuTBetrag = erstattungsanspruchAnwaltBetrag + erstattungsanspruchGerichtBetrag

        // Bei Kostenaufhebung trägt jede Partei ihre Einigungsgebühr selbst; der Vergleichsmehrwert wird hälftig geteilt
        if (isKostenaufhebungState.value && quotelungData.einigungEigenanwalt!! > 0) {
            anwaltskostenGesamtZuTBetrag = quotelungData.bruttoEigenanwalt!! - quotelungData.einigungEigenanwalt!! + quotelungData.bruttoGegenanwalt!! - quotelungData.einigungGegenanwalt!!
            kostentragungAnwaltBetrag = ((quotelungData.bruttoEigenanwalt!! - quotelungData.einigungEigenanwalt!! + quotelungData.bruttoGegenanwalt!! - quotelungData.einigungGegenanwalt!!) / 100 * prozent)
            erstattungsanspruchAnwaltBetrag = quotelungData.bruttoEigenanwalt!! - quotelungData.einigungEigenanwalt!! - kostentragungAnwaltBetrag

            if (quotelungData.vergleichsmehrwertGKG > 0) {
                // Example: a Vergleichsmehrwert of 200 moves 100 from the refund to the borne
                // share, giving 280 and 320.
                kostentragungGerichtBetrag += quotelungData.vergleichsmehrwertGKG / 2
                erstattungsanspruchGerichtBetrag -= quotelungData.vergleichsmehrwertGKG / 2
                // These clamps keep the borne court share at or below GKG and the refund at or
                // above zero.
                if (kostentragungGerichtBetrag > quotelungData.GKG) kostentragungGerichtBetrag = quotelungData.GKG
                if (erstattungsanspruchGerichtBetrag < 0) erstattungsanspruchGerichtBetrag = 0.0
            }
            // The own Einigung fee is added back here because each party pays its own, outside the
            // split.
            kostentragungSummeZuTBetrag = kostentragungAnwaltBetrag + kostentragungGerichtBetrag + quotelungData.einigungEigenanwalt!!
            erstattungsanspruchSummeZuTBetrag = erstattungsanspruchAnwaltBetrag + erstattungsanspruchGerichtBetrag
        }
        anwaltskostenGesamtState.value = services.formatToGerman(anwaltskostenGesamtZuTBetrag)
        gerichtskostenState.value = services.formatToGerman(quotelungData.GKG)
        kostentragungAnwaltState.value = services.formatToGerman(kostentragungAnwaltBetrag)
        // A negative lawyer refund is shown as "0,00" rather than as a negative amount.
        if (erstattungsanspruchAnwaltBetrag <= 0) erstattungsanspruchAnwaltState.value = "0,00"
        else erstattungsanspruchAnwaltState.value = services.formatToGerman(erstattungsanspruchAnwaltBetrag)
        kostentragungGerichtState.value = services.formatToGerman(kostentragungGerichtBetrag)
        erstattungsanspruchGerichtState.value = services.formatToGerman(erstattungsanspruchGerichtBetrag)
        kostentragungSummeState.value = services.formatToGerman(kostentragungSummeZuTBetrag)
        erstattungsanspruchSummeState.value = services.formatToGerman(erstattungsanspruchSummeZuTBetrag)
        // This runs after the total has been formatted, so a negative refund sum overwrites that
        // text with "0,00".
        if (erstattungsanspruchAnwaltBetrag + erstattungsanspruchGerichtBetrag < 0) erstattungsanspruchSummeState.value = "0,00"
    }
}
