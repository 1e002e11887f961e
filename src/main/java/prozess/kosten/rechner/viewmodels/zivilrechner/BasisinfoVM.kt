package prozess.kosten.rechner.viewmodels.zivilrechner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import prozess.kosten.rechner.Services
import prozess.kosten.rechner.screens.message

/**
 * Single shared instance. Other view models use it together with the companion fields.
 */
var viewModelBasisinfo = BasisinfoVM()

class BasisinfoVM {
    val isEnabledState = mutableStateOf(false)
    var rvg2021State = mutableStateOf(true)
    var rvg2013State = mutableStateOf(false)
    var pkhSelectedState = mutableStateOf(false)
    var streitwertState = mutableStateOf("")
    var rvgGebuehrState = mutableStateOf("")
    var gkgGebuehrState = mutableStateOf("")
    var mandantenState = mutableStateOf("1")
    var gegnerState = mutableStateOf("1")

    private val services = Services()

    // Lookup table for RVG fees (previous table)
    // first row represents upper limit of range
    // second row represents range step
    // third row represents gebuehr per step
    private val gebuehrentabelleRVGAlt = arrayOf(
        arrayOf(500, 2000, 10000, 25000, 50000, 200000, 500000, 100000000),
        arrayOf(500, 500, 1000, 3000, 5000, 15000, 30000, 50000),
        arrayOf(45, 35, 51, 46, 75, 85, 120, 150)
    )

    // Lookup table for RVG fees (2021)
    // first row represents upper limit of range
    // second row represents range step
    // third row represents gebuehr per step
    private val gebuehrentabelleRVG = arrayOf(
        arrayOf(500, 2000, 10000, 25000, 50000, 200000, 500000, 100000000),
        arrayOf(500, 500, 1000, 3000, 5000, 15000, 30000, 50000),
        arrayOf(49, 39, 56, 52, 81, 94, 132, 165)
    )

    // Lookup table of PKH fees (previous table)
    // first row represents streitwert
    // second row represents zahlung
    private val gebuehrentabellePKHAlt = arrayOf(
        arrayOf(5000, 6000, 7000, 8000, 9000, 10000, 13000, 16000, 19000, 22000, 25000, 30000, 100000000),
        arrayOf(257, 267, 277, 287, 297, 307, 321, 335, 349, 363, 377, 412, 447)
    )

    // Lookup table of PKH fees (2021)
    // first row represents streitwert
    // second row represents zahlung
    private val gebuehrentabellePKH = arrayOf(
        arrayOf(5000, 6000, 7000, 8000, 9000, 10000, 13000, 16000, 19000, 22000, 25000, 30000, 35000, 40000, 45000, 50000, 100000000),
        arrayOf(284, 295, 306, 317, 328, 339, 354, 369, 384, 399, 414, 453, 492, 531, 570, 609, 659)
    )

    // Lookup table for GKG fees (previous table)
    // first row represents upper limit of range
    // second row represents range step
    // third row represents gebuehr per step
    private val gebuehrentabelleGKGAlt = arrayOf(
        arrayOf(500, 2000, 10000, 25000, 50000, 200000, 500000, 100000000),
        arrayOf(500, 500, 1000, 3000, 5000, 15000, 30000, 50000),
        arrayOf(35, 18, 19, 26, 35, 120, 179, 180)
    )

    // Lookup table for GKG fees (current table)
    // first row represents upper limit of range
    // second row represents range step
    // third row represents gebuehr per step
    private val gebuehrentabelleGKG = arrayOf(
        arrayOf(500, 2000, 10000, 25000, 50000, 200000, 500000, 100000000),
        arrayOf(500, 500, 1000, 3000, 5000, 15000, 30000, 50000),
        arrayOf(38, 20, 21, 29, 38, 132, 198, 198)
    )

    fun rvgChecked() {
        // Mirrors the toggle into the companion so other view models read the selected table
        // without a reference to this instance.
        RVGSelector = rvg2021State.value

        calculate() // after changing RVG table, streitwert needs to be calculated again
    }

    fun pkhChecked() {
        isPKHSelected = pkhSelectedState.value

        calculate() // after changing PKH selection, streitwert needs to be calculated again
    }

    fun calculate() {
        // Checking if input field is empty and calculate result accordingly
        if (streitwertState.value.length == 0) {
            // clear() also resets the RVG and PKH toggles and the party counts, not just the
            // results.
            clear()
            return
        } else { // Check if input is integer. If not, show error and return
            // Only unsigned whole numbers pass. Signs, decimal points and spaces are rejected.
            val regex = Regex("^[0-9]+\$")
            if (regex.matches(streitwertState.value)){
                // do nothing
            } else {
                isEnabledState.value = false
                message(
                    "Hinweis:",
                    "Bitte nur Ganzzahlen eingeben. Der Streitwert ist auf volle Eurobeträge zu runden (§ 13 RVG)."
                )
                return
            }
        }

        // Streitwert is capped at 30 million euros (§ 22 Abs. 2 RVG)
        if ( (streitwertState.value.toLongOrNull() ?: Long.MAX_VALUE) > 30000000) {
            message(
                "Hinweis:",
                "Der Streitwert beträgt höchstens 30 Millionen Euro (§ 22 Abs. 2 RVG)."
            )

            streitwertState.value = "30000000"
        }

        isEnabledState.value = true

        // After the cap the value always fits in Int.
        streitwert = streitwertState.value.toIntOrNull() ?: 0

        // calculate RVG value as per selected RVG table
        if ( pkhSelectedState.value == true) {
            // PKH rates start above 4000. Up to 4000 the regular RVG table applies.
            RVGGebuehr = if (streitwert > 4000) calculateGebuehrPKH(streitwert, rvg2021State.value) else calculateGebuehrRVG(
                streitwert,
                rvg2021State.value
            )
            rvgGebuehrState.value = services.formatToGerman(RVGGebuehr)
            // No GKG fee is shown under PKH.
            gkgGebuehrState.value = ""

            // Dependent view models are recalculated only in the PKH branch.
            viewModelMahnverfahren.checkAndCalculate()
            viewModelGerichtsverfahren.checkGerichtsverfahren()

        } else {
            RVGGebuehr = calculateGebuehrRVG(streitwert, rvg2021State.value)
            rvgGebuehrState.value = services.formatToGerman(RVGGebuehr)
            GKGGebuehr = calculateGebuehrGKG(streitwert, rvg2021State.value)
            gkgGebuehrState.value = services.formatToGerman(GKGGebuehr)
        }

        erhoehungMandant = 0.0
        erhoehungGegner = 0.0
        erhoehungSatzMandant = 0.0
        erhoehungSatzGegner = 0.0

        // first of the pair goes to the Satz field, second to the amount.
        erhoehungSatzMandant = services.erhoehung(mandantenState.value.toInt()).first.toDouble()
        erhoehungMandant = services.erhoehung(mandantenState.value.toInt()).second.toDouble()
        erhoehungSatzGegner = services.erhoehung(gegnerState.value.toInt()).first.toDouble()
        erhoehungGegner = services.erhoehung(gegnerState.value.toInt()).second.toDouble()

    }

    /**
     * PKH applies its own table only above 4000. Otherwise this is the same as
     * calculateGebuehrRVG.
     */
    fun calculatePKHorRegular(input: Int = 0, PKH: Boolean = true, RVG21: Boolean = true): Int {
        if (PKH) {
            return if (input > 4000) calculateGebuehrPKH(input, RVG21) else calculateGebuehrRVG(
                input,
                RVG21
            )
        } else {
            return calculateGebuehrRVG(input, RVG21)
        }
    }

    fun calculateGebuehrRVG(input: Int = 0, RVG21: Boolean = true): Int {
        // determine calculation table
        val gebuehrentabelle = if (RVG21) gebuehrentabelleRVG else gebuehrentabelleRVGAlt

        var temp = 0
        var i = 0
        var gebuehr = 0

        // Each started step is charged in full: RVG 2021 with 1200 gives 500 (49), 1000 (+39),
        // 1500 (+39) = 127. Input 0 skips the loop and gives 0. The 30 million cap keeps i inside
        // the last bracket, whose limit is 100000000.
        while (temp < input && temp < gebuehrentabelle[0][i] && i <= 8) {
            temp += gebuehrentabelle[1][i]
            gebuehr += gebuehrentabelle[2][i]

            // Moves to the next bracket only once this bracket's upper limit is reached exactly
            // and the input lies above it.
            if (temp == gebuehrentabelle[0][i] && temp < input) {
                i += 1
            }
        }

        return gebuehr
    }

    fun calculateGebuehrPKH(input: Int = 0, RVG21: Boolean = true): Int {
        // determine calculation table
        val gebuehrentabelle = if (RVG21) gebuehrentabellePKH else gebuehrentabellePKHAlt

        var i = 0

        // Takes the first Streitwert limit at or above the input. With the 2021 table, 5500 gives
        // 295 and 5000 gives 284.
        while (input > gebuehrentabelle[0][i]) {
            i++
        }

        return gebuehrentabelle[1][i]
    }

    fun calculateGebuehrGKG(input: Int = 0, RVG21: Boolean = true): Int {
        // determine calculation table
        val gebuehrentabelle = if (RVG21) gebuehrentabelleGKG else gebuehrentabelleGKGAlt

        var temp = 0
        var i = 0
        var gebuehr = 0

        // Same stepping as in calculateGebuehrRVG. GKG 2021 with 1200 gives 38 + 20 + 20 = 78.
        while (temp < input && temp < gebuehrentabelle[0][i] && i <= 8) {
            temp += gebuehrentabelle[1][i]
            gebuehr += gebuehrentabelle[2][i]

            if (temp == gebuehrentabelle[0][i] && temp < input) {
                i += 1
            }
        }

        return gebuehr
    }

    fun clear() {
        // Defaults match the initial state values above.
        rvg2021State.value = true
        rvg2013State.value = false
        pkhSelectedState.value = false
        streitwertState.value = ""
        rvgGebuehrState.value = ""
        gkgGebuehrState.value = ""
        mandantenState.value = "1"
        gegnerState.value = "1"

        erhoehungMandant = 0.0
        erhoehungGegner = 0.0
        erhoehungSatzMandant = 0.0
        erhoehungSatzGegner = 0.0

        RVGGebuehr = 0
        GKGGebuehr = 0
        streitwert = 0
        isPKHSelected = false
        RVGSelector = true

        isEnabledState.value = false
    }

    /**
     * Readable across the app but written only by this class. Every instance shares these values.
     */
    companion object {
        var streitwert = 0
            private set
        var RVGGebuehr = 0
            private set
        var GKGGebuehr = 0
            private set

        var erhoehungSatzMandant = 0.0
            private set
        var erhoehungMandant = 0.0
            private set
        var erhoehungSatzGegner = 0.0
            private set
        var erhoehungGegner = 0.0
            private set

        var isPKHSelected = false
            private set
        var RVGSelector = true
            private set
    }
}
