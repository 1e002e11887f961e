/*
 * Holds the Compose state for the court-proceedings cost screen and computes fee lines for two
 * lawyers, court fees and a grand total from rates typed as German decimal strings.
 * checkGerichtsverfahren sets the rates and labels for the selected instance. It then either
 * clears everything or runs the calculations, depending on earlier-stage flags and the PKH choice
 * read from BasisinfoVM, AusgerVM and MahnverfahrenVM. Each lawyer calculation takes the optional
 * surplus-value figures from calculateUbersch, writes formatted strings into the state fields and
 * raw amounts into the shared quotelungData. calculateGesamtkosten only adds up what the others
 * stored there, so it has to run after them.
 */
package prozess.kosten.rechner.viewmodels.zivilrechner

import androidx.compose.runtime.mutableStateOf

import prozess.kosten.rechner.Services
import prozess.kosten.rechner.models.Quotelung
import prozess.kosten.rechner.models.Ubersch
import prozess.kosten.rechner.screens.message

/**
 * A top-level instance, so its state outlives any single composition and every caller reads and
 * writes the same values.
 */
var viewModelGerichtsverfahren = GerichtsverfahrenVM()

// shared here, since the quotelung is needed throughout the app
var quotelungData = Quotelung()

class GerichtsverfahrenVM {

    private val services = Services()
    var isInstanzEnabledState = mutableStateOf(false)
    // The calculations test the three instance flags in the order 1, 2, 3 and use the first one
    // that is true.
    var is1InstanzState = mutableStateOf(true)
    var is2InstanzState = mutableStateOf(false)
    var is3InstanzState = mutableStateOf(false)
    // Both enable flags are written only by checkGerichtsverfahren, which turns the instance
    // choice on unless calculation is blocked and allows the Quotelung only in the non-PKH branch.
    var isQuotelungEnabledState = mutableStateOf(false)

    var uberschStreitwertState = mutableStateOf("")
    // Set by checkGerichtsverfahren to 1.0 in the first instance and 1.3 in the second and third;
    // it stays 0.0 until that method has run once.
    private var einigungsgebuehrSatz = 0.0
    // Written by calculateEigenerAnwalt and read again by calculateGegenAnwalt, so the opponent's
    // figures use the value from the latest own-side run.
    private var zusatzgebuehr = 0.0
    // True while there is no valid surplus value; it makes calculateUbersch return an empty model
    // instead of computing one.
    private var isUberschStreitwertSatzEmpty = true
    var isZusatzgebuehrSelectedState = mutableStateOf(false)
    // All amount states hold text in German number format with a decimal comma, as produced by
    // services.formatToGerman.
    var zusatzgebuehrState = mutableStateOf("0,00")

    // The Eig states are the inputs and results that calculateEigenerAnwalt reads and writes;
    // clearEigenerAnwalt restores these defaults.
    var verfahrensgebuhrTextStateEig = mutableStateOf("Verfahrensgebühr Nr. 3100 RVG")
    var verfahrensgebuehrSatzStateEig = mutableStateOf("1,3")
    var verfahrensgebuhrStateEig = mutableStateOf("0,00")
    var terminsgebuhrTextStateEig = mutableStateOf("Terminsgebühr Nr. 3104 RVG")
    var terminsgebuhrSatzStateEig = mutableStateOf("1,2")
    var terminsgebuhrStateEig = mutableStateOf("0,00")

    // The surplus fields are visible only while a valid surplus value is entered;
    // textChangedUbersch and clearUbersch switch this flag.
    var isUberschVisibleState = mutableStateOf(false)
    var verfahrensgebuhrUberschStateEig = mutableStateOf("0,00")
    var verfahrensgebuhrUberschAbgleichStateEig = mutableStateOf("0,00")
    var einigungUberschStateEig = mutableStateOf("0,00")
    var einigungUberschAbgleichStateEig = mutableStateOf("0,00")

    var isErhoehungVisibleStateEig = mutableStateOf(false)
    var erhoehungSatzStateEig = mutableStateOf("")
    var erhoehungStateEig = mutableStateOf("0,00")
    var isAnrechnungVisibleStateEig = mutableStateOf(false)
    var anrechnungStateEig = mutableStateOf("0,00")
    var anrechnungTextStateEig = mutableStateOf("Anrechnung Vorb. 3 Abs. 4 RVG")
    var isEinigungStateEig = mutableStateOf(false)
    var einigungsgebuehrStateEig = mutableStateOf("0,00")
    var auslagenSatzStateEig = mutableStateOf("")
    var auslagenStateEig = mutableStateOf("0,00")
    var fahrtkostenSatzStateEig = mutableStateOf("")
    var fahrtkostenStateEig = mutableStateOf("0,00")
    var fahrtkostenKmSatzStateEig = mutableStateOf("")
    var fahrtkostenKmStateEig = mutableStateOf("0,00")
    var tagegeldSatzStateEig = mutableStateOf("")
    var ustSatzStateEig = mutableStateOf("19")
    var ustStateEig = mutableStateOf("0,00")
    var bruttoStateEig = mutableStateOf("0,00")

    // The Fremd states are read and written by calculateGegenAnwalt; the empty Terminsgebühr rate
    // here is replaced by checkGerichtsverfahren before any calculation.
    var verfahrensgebuhrTextStateFremd = mutableStateOf("Verfahrensgebühr Nr. 3100 RVG")
    var verfahrensgebuehrSatzStateFremd = mutableStateOf("1,3")
    var verfahrensgebuhrStateFremd = mutableStateOf("0,00")
    var terminsgebuhrTextStateFremd = mutableStateOf("Terminsgebühr Nr. 3104 RVG")
    var terminsgebuhrSatzStateFremd = mutableStateOf("")
    var terminsgebuhrStateFremd = mutableStateOf("0,00")

    var verfahrensgebuhrUberschAbgleichStateFremd = mutableStateOf("0,00")
    var einigungUberschAbgleichStateFremd = mutableStateOf("0,00")

    var isErhoehungVisibleStateFremd = mutableStateOf(false)
    var erhoehungSatzStateFremd = mutableStateOf("")
    var erhoehungStateFremd = mutableStateOf("0,00")
    var einigungsgebuehrStateFremd = mutableStateOf("0,00")
    var auslagenSatzStateFremd = mutableStateOf("")
    var auslagenStateFremd = mutableStateOf("0,00")
    var fahrtkostenSatzStateFremd = mutableStateOf("")
    var fahrtkostenStateFremd = mutableStateOf("0,00")
    var ustSatzStateFremd = mutableStateOf("19")
    var ustStateFremd = mutableStateOf("0,00")
    var bruttoStateFremd = mutableStateOf("0,00")

    // Court fee text; the raw amount lives in quotelungData.GKG.
    var gkgState = mutableStateOf("0,00")

    // Sum of both lawyers' gross amounts and the court fee, formatted from quotelungData.
    var gesamtkostenState = mutableStateOf("0,00")

    fun checkGerichtsverfahren() {
        // The Anrechnung line appears as soon as either earlier stage produced a nonzero credit.
        isAnrechnungVisibleStateEig.value = AusgerVM.anrechnung != 0.0 || MahnverfahrenVM.anrechnung != 0.0
        // The label follows the role in the Mahnverfahren: applicant is checked first, then
        // respondent, otherwise the general label is used.
        if (viewModelMahnverfahren.isAntragstellerState.value)
            anrechnungTextStateEig.value = "Anrechnung Nr. 3305 RVG"
        else if (viewModelMahnverfahren.isAntragsgegnerState.value)
            anrechnungTextStateEig.value = "Anrechnung Nr. 3307 RVG"
        else anrechnungTextStateEig.value = "Anrechnung Vorb. 3 Abs. 4 RVG"
        isErhoehungVisibleStateEig.value = BasisinfoVM.erhoehungMandant != 0.0
        isErhoehungVisibleStateFremd.value = BasisinfoVM.erhoehungGegner != 0.0
        // These presets overwrite any rates the user typed, so every call restores the defaults of
        // the selected instance. If no instance flag is set, labels, rates and
        // einigungsgebuehrSatz keep their previous values.
        if (is1InstanzState.value) {
            verfahrensgebuhrTextStateEig.value = "Verfahrensgebühr Nr. 3100 RVG"
            terminsgebuhrTextStateEig.value = "Terminsgebühr Nr. 3104 RVG"
            verfahrensgebuhrTextStateFremd.value = "Verfahrensgebühr Nr. 3100 RVG"
            terminsgebuhrTextStateFremd.value = "Terminsgebühr Nr. 3104 RVG"
            verfahrensgebuehrSatzStateEig.value = "1,3"
            terminsgebuhrSatzStateEig.value = "1,2"
            verfahrensgebuehrSatzStateFremd.value = "1,3"
            terminsgebuhrSatzStateFremd.value = "1,2"
            einigungsgebuehrSatz = 1.0
        } else if (is2InstanzState.value) {
            verfahrensgebuhrTextStateEig.value = "Verfahrensgebühr Nr. 3200 RVG"
            terminsgebuhrTextStateEig.value = "Terminsgebühr Nr. 3202 RVG"
            verfahrensgebuhrTextStateFremd.value = "Verfahrensgebühr Nr. 3200 RVG"
            terminsgebuhrTextStateFremd.value = "Terminsgebühr Nr. 3202 RVG"
            verfahrensgebuehrSatzStateEig.value = "1,6"
            terminsgebuhrSatzStateEig.value = "1,2"
            verfahrensgebuehrSatzStateFremd.value = "1,6"
            terminsgebuhrSatzStateFremd.value = "1,2"
            einigungsgebuehrSatz = 1.3
        } else if (is3InstanzState.value) {
            verfahrensgebuhrTextStateEig.value = "Verfahrensgebühr Nr. 3206 RVG"
            terminsgebuhrTextStateEig.value = "Terminsgebühr Nr. 3210 RVG"
            verfahrensgebuhrTextStateFremd.value = "Verfahrensgebühr Nr. 3206 RVG"
            terminsgebuhrTextStateFremd.value = "Terminsgebühr Nr. 3210 RVG"
            verfahrensgebuehrSatzStateEig.value = "2,3"
            terminsgebuhrSatzStateEig.value = "1,5"
            verfahrensgebuehrSatzStateFremd.value = "2,3"
            terminsgebuhrSatzStateFremd.value = "1,5"
            einigungsgebuehrSatz = 1.3
        }
        // Calculation is blocked when there is no RVG base fee or an earlier stage already counted
        // an Einigung or Terminsgebühr; the whole screen is then disabled and reset.
        if (BasisinfoVM.RVGGebuehr == 0 ||
            AusgerVM.isEinigung ||
            MahnverfahrenVM.isEinigung ||
            AusgerVM.isTerminsgebuehr ||
            MahnverfahrenVM.isTerminsgebuehr
        ) {
            isInstanzEnabledState.value = false
            isQuotelungEnabledState.value = false
            clearUbersch()
            clearEigenerAnwalt()
            clearGegenAnwalt()
            clearGKG()
            clearGesamtkosten()
        } else if (!BasisinfoVM.isPKHSelected) {
            isInstanzEnabledState.value = true
            isQuotelungEnabledState.value = true
            calculateEigenerAnwalt()
            calculateGegenAnwalt()
            calculateGKG()
            calculateGesamtkosten()
        } else if (BasisinfoVM.isPKHSelected) {
            isInstanzEnabledState.value = true
            isQuotelungEnabledState.value = false
            calculateEigenerAnwalt()
            clearGegenAnwalt()
            clearGKG()
            clearGesamtkosten()
        }
    }

    /**
     * Empty input removes the surplus value and recalculates without it. Invalid input only shows
     * a message and leaves the figures from the last valid value on screen. Input above the cap is
     * replaced by the cap and calculated with it.
     */
    fun textChangedUbersch() {
        // An empty field turns the Einigung off along with the surplus, then recalculates every
        // part so no surplus amounts remain in the totals.
        if (uberschStreitwertState.value.isEmpty()) {
            clearUbersch()
            isUberschVisibleState.value = false
            isUberschStreitwertSatzEmpty = true
            isEinigungStateEig.value = false
            calculateEigenerAnwalt()
            calculateGegenAnwalt()
            calculateGKG()
            calculateGesamtkosten()
        } else if (!uberschStreitwertState.value.matches("^[0-9]+$".toRegex())) {
            message("Hinweis:", "Bitte nur Ganzzahlen eingeben")
            isUberschStreitwertSatzEmpty = true
        } else if ((uberschStreitwertState.value.toLongOrNull() ?: Long.MAX_VALUE) > 30_000_000) {
            message(
                "Hinweis:",
                "Der Streitwert beträgt höchstens 30 Millionen Euro (§ 22 II RVG)."
            )
            uberschStreitwertState.value = "30000000"
            // The second call sees "30000000", which passes both checks and reaches the last
            // branch, so the recursion ends after one step.
            textChangedUbersch()
        } else {
            // A valid surplus value also turns the Einigung on, which is why the surplus always
            // brings Einigung amounts into the totals.
            isUberschStreitwertSatzEmpty = false
            isUberschVisibleState.value = true
            isEinigungStateEig.value = true
            calculateEigenerAnwalt()
            calculateGegenAnwalt()
            calculateGKG()
            calculateGesamtkosten()
        }
    }

    // Example with RVGGebuehr 100, rate 1.3, fee 50 on the surplus and 120 on the total: base 130
    // plus 0.8 × 50 = 40 gives 170, which is capped to 1.3 × 120 = 156. The Terminsgebühr is 120 ×
    // 1.2 = 144. The Einigung is 1.0 × 100 + 1.5 × 50 = 175, below 1.5 × 120 = 180, so it stays
    // 175.
    private fun calculateUbersch(verfahrensgebuehrSatz: Double, terminsgebuehrSatz: Double): Ubersch {
        if (isUberschStreitwertSatzEmpty) return Ubersch()
        else {
            val vm = BasisinfoVM()
            val uberschModel = Ubersch()
            // The input is capped at 30,000,000 before it gets here, so it fits in an Int.
            val uberschStreitwert = uberschStreitwertState.value.toIntOrNull() ?: 0
            val verfahrensgebuehr = BasisinfoVM.RVGGebuehr * verfahrensgebuehrSatz
            val uberschStreitwertVerfahrensgebuehrTemp =
                vm.calculatePKHorRegular(
                    uberschStreitwert,
                    BasisinfoVM.isPKHSelected,
                    BasisinfoVM.RVGSelector
                ).toDouble()
            // Only 0.8 of the fee on the surplus alone is added to the base fee before the cap is
            // applied.
            val uberschStreitwertVerfahrensgebuehr = 0.8 * uberschStreitwertVerfahrensgebuehrTemp
            var uberschStreitwertVerfahrensgebuehrAbgleich =
                verfahrensgebuehr + uberschStreitwertVerfahrensgebuehr
            val verfahrensgebuehrGesamtstreitwert = vm.calculatePKHorRegular(
                BasisinfoVM.streitwert + uberschStreitwert,
                BasisinfoVM.isPKHSelected,
                BasisinfoVM.RVGSelector
            ).toDouble()
            // The cap factor comes from the instance flags and not from the passed rate, so a
            // changed rate alters the base fee but not the cap.
            val faktor = if (is1InstanzState.value) 1.3
            else if (is2InstanzState.value) 1.6
            else 2.3
            val verfahrensgebuehrAbgleich =
                faktor * verfahrensgebuehrGesamtstreitwert
            // The combined fee is capped at the fee on the total value
            if (!(uberschStreitwertVerfahrensgebuehrAbgleich < verfahrensgebuehrAbgleich)) {
                uberschStreitwertVerfahrensgebuehrAbgleich = verfahrensgebuehrAbgleich
            }
            // The Terminsgebühr here is computed on the total value with the caller's rate;
            // callers use it in place of the plain Terminsgebühr when it is positive.
            val doppelteTerminsgebuehr =
                verfahrensgebuehrGesamtstreitwert * terminsgebuehrSatz
            val uberschStreitwertEinigungsgebuehrAbgleich: Double
            // The surplus part returned is 1.5 × the fee on the surplus alone. The Abgleich adds
            // the base Einigung and is capped at 1.5 × the fee on the total value.
            val uberschStreitwertEinigungsgebuehr: Double =
                if (isEinigungStateEig.value) {
                    val einigungsgebuehrAbsatz1 =
                        (if (isEinigungStateEig.value) einigungsgebuehrSatz else 0.0) * BasisinfoVM.RVGGebuehr
                    val einigungsgebuehrAbsatz2 =
                        uberschStreitwertVerfahrensgebuehrTemp * 1.5
                    val einigungsgebuehrSumme = einigungsgebuehrAbsatz1 + einigungsgebuehrAbsatz2
                    val einigungsgebuehrGesamtstreitwert = verfahrensgebuehrGesamtstreitwert * 1.5
                    uberschStreitwertEinigungsgebuehrAbgleich =
                        if (!(einigungsgebuehrSumme < einigungsgebuehrGesamtstreitwert)) einigungsgebuehrGesamtstreitwert
                        else einigungsgebuehrSumme
                    einigungsgebuehrAbsatz2
                } else {
                    uberschStreitwertEinigungsgebuehrAbgleich = 0.0
                    einigungUberschStateEig.value = "0,00"
                    einigungUberschAbgleichStateEig.value = "0,00"
                    einigungUberschAbgleichStateFremd.value = "0,00"
                    0.0
                }
            // The court fee on the surplus is computed only without PKH, and it is stored as a
            // quarter of that fee.
            val gkgUbersch =
                if (!BasisinfoVM.isPKHSelected) vm.calculateGebuehrGKG(
                    uberschStreitwert,
                    BasisinfoVM.RVGSelector
                ).toDouble()
                else 0.0
            uberschModel.uberschVerfahrensgebuehr = uberschStreitwertVerfahrensgebuehr
            uberschModel.verfahrensgebuehrAbgleich = uberschStreitwertVerfahrensgebuehrAbgleich
            uberschModel.doppelteTerminsgebuehr = doppelteTerminsgebuehr
            uberschModel.uberschEinigungsgebuehr = uberschStreitwertEinigungsgebuehr
            uberschModel.einigungsgebuehrAbgleich = uberschStreitwertEinigungsgebuehrAbgleich
            uberschModel.gerichtsgebuehr = gkgUbersch * 0.25
            return uberschModel
        }
    }

    // Emptying the input text also resets the flag, so later calculateUbersch calls return the
    // empty model until a valid value is typed again.
    private fun clearUbersch() {
        uberschStreitwertState.value = ""
        verfahrensgebuhrUberschStateEig.value = "0,00"
        verfahrensgebuhrUberschAbgleichStateEig.value = "0,00"
        einigungUberschStateEig.value = "0,00"
        einigungUberschAbgleichStateEig.value = "0,00"
        verfahrensgebuhrUberschAbgleichStateFremd.value = "0,00"
        einigungUberschAbgleichStateFremd.value = "0,00"
        isUberschVisibleState.value = false
        isUberschStreitwertSatzEmpty = true
    }

    // An own-side edit recomputes only that side and the total; the opponent and court fee keep
    // their last values.
    fun textChangedEig() {
        calculateEigenerAnwalt()
        calculateGesamtkosten()
    }

    private fun calculateEigenerAnwalt() {
        // This is the inverse of the blocking condition in checkGerichtsverfahren; when it fails,
        // nothing is written and the old figures stay on screen.
        if (BasisinfoVM.RVGGebuehr != 0 &&
            !AusgerVM.isEinigung &&
            !MahnverfahrenVM.isEinigung &&
            !AusgerVM.isTerminsgebuehr &&
            !MahnverfahrenVM.isTerminsgebuehr
        ) {
            val verfahrensgebuehrSatz = services.tryParceDouble(verfahrensgebuehrSatzStateEig.value)
            val terminsgebuehrSatz = services.tryParceDouble(terminsgebuhrSatzStateEig.value)
            // The Einigung counts only while its flag is on, and only textChangedUbersch switches
            // that flag on.
            val einigungsgebuehrSatzTemp = if (isEinigungStateEig.value) einigungsgebuehrSatz else 0.0
            val zusatzgebuehrSatz = if (isZusatzgebuehrSelectedState.value) 0.3 else 0.0
            val auslagenSatz = services.tryParceDouble(auslagenSatzStateEig.value)
            // The per-kilometre rate depends on RVGSelector: 0.3 when false and 0.42 when true, so
            // 100 km gives 30 or 42.
            val kilometerPauschale = if (!BasisinfoVM.RVGSelector) 0.3 else 0.42
            val fahrkostenSatzKM = kilometerPauschale * services.tryParceDouble(fahrtkostenKmSatzStateEig.value)
            val fahrkostenSatzPauschale = services.tryParceDouble(fahrtkostenSatzStateEig.value)
            val tagegeldSatz = services.tagegeld(tagegeldSatzStateEig.value, BasisinfoVM.RVGSelector)
            val ustSatz = services.tryParceDouble(ustSatzStateEig.value)
            // Each side calls this with its own rates, so the surplus model is rebuilt per side.
            val uberschStreitwert =
                calculateUbersch(verfahrensgebuehrSatz, terminsgebuehrSatz)
            val uberschStreitwertVerfahrensgebuehr =
                verfahrensgebuehrSatz * BasisinfoVM.RVGGebuehr
            // The model's Abgleich is the capped combined fee with the base fee still inside it,
            // so only the part above the base fee is added to the sum. Example: base 1.3 × 100 =
            // 130 and Abgleich 156 add 26. An Abgleich below the base fee adds nothing.
            var uberschStreitwertVerfahrensgebuehrAbgleich =
                uberschStreitwert.verfahrensgebuehrAbgleich
            if (uberschStreitwertVerfahrensgebuehrAbgleich >= uberschStreitwertVerfahrensgebuehr) {
                uberschStreitwertVerfahrensgebuehrAbgleich -= uberschStreitwertVerfahrensgebuehr
            } else uberschStreitwertVerfahrensgebuehrAbgleich = 0.0
            // A positive Terminsgebühr on the total value replaces the plain one rather than
            // adding to it. Without a surplus it falls back to rate × base fee.
            val uberschStreitwertTerminsgebuehr =
                if (uberschStreitwert.doppelteTerminsgebuehr > 0.0) {
                    uberschStreitwert.doppelteTerminsgebuehr
                } else terminsgebuehrSatz * BasisinfoVM.RVGGebuehr
            val einigungsgebuehr =
                einigungsgebuehrSatzTemp * BasisinfoVM.RVGGebuehr
            var uberschStreitwertEinigungsgebuehrAbgleich =
                uberschStreitwert.einigungsgebuehrAbgleich
            // The Einigung Abgleich includes the base Einigung, which is counted separately, so
            // only the excess remains: 175 − 100 = 75.
            if (uberschStreitwertEinigungsgebuehrAbgleich >= einigungsgebuehr) {
                uberschStreitwertEinigungsgebuehrAbgleich -= einigungsgebuehr
            }
            // Stored in the field so that calculateGegenAnwalt adds the same amount.
            zusatzgebuehr = zusatzgebuehrSatz * BasisinfoVM.RVGGebuehr
            val fahrkostenGesamt = fahrkostenSatzKM
            // The Anrechnung applies only in the first instance, taken from the Mahnverfahren when
            // that is active and from AusgerVM otherwise.
            val anrechnung = if (is1InstanzState.value) {
                if (MahnverfahrenVM.isMahnverfahren) MahnverfahrenVM.anrechnung else AusgerVM.anrechnung
            } else 0.0
            // The base for the expense allowance holds the fees and travel costs but not the
            // Tagegeld; the result is then added into the sum.
            val auslagen: Double = services.auslagen(
                uberschStreitwertVerfahrensgebuehr
                        + uberschStreitwertVerfahrensgebuehrAbgleich
                        + (if (isEinigungStateEig.value) einigungsgebuehr else 0.0)
                        + uberschStreitwertEinigungsgebuehrAbgleich
                        - anrechnung
                        + uberschStreitwertTerminsgebuehr
                        + fahrkostenSatzPauschale
                        + fahrkostenGesamt
                        + BasisinfoVM.erhoehungMandant
                        + zusatzgebuehr,
                auslagenSatz
            )
            // The Einigung amounts count only while their flag is on. With the class example (130
            // + 26 + 144 + 100 + 75 = 475 before expenses), every further line adds to this.
            val summe: Double = (uberschStreitwertVerfahrensgebuehr
                    + uberschStreitwertVerfahrensgebuehrAbgleich
                    - anrechnung
                    + uberschStreitwertTerminsgebuehr
                    + BasisinfoVM.erhoehungMandant
                    + (if (isEinigungStateEig.value) einigungsgebuehr else 0.0)
                    + (if (isEinigungStateEig.value) uberschStreitwertEinigungsgebuehrAbgleich else 0.0)
                    + auslagen
                    + fahrkostenSatzPauschale
                    + fahrkostenGesamt
                    + tagegeldSatz
                    + zusatzgebuehr
                    )
            // Tax is a percentage of the sum: 500 at 19 gives 95, so brutto is 595.
            val ustWert = summe / 100 * ustSatz
            val brutto: Double
            var auslagenTemp = auslagen
            var ust = ustWert
            // A negative total (e.g. after Anrechnung) is shown as zero
            if (ustWert < 0) {
                ust = 0.0
                auslagenTemp = 0.0
                brutto = 0.0
            } else {
                brutto = summe + ustWert
            }
            // The gross Einigung share goes to quotelungData for the quota split: (100 + 75) ×
            // 1.19 = 208.25.
            quotelungData.einigungEigenanwalt =
                if (isEinigungStateEig.value) (einigungsgebuehr + uberschStreitwertEinigungsgebuehrAbgleich) +
                        (einigungsgebuehr + uberschStreitwertEinigungsgebuehrAbgleich) / 100.0 * ustSatz
                else 0.0
            quotelungData.bruttoEigenanwalt = brutto
            // The Mahnverfahren gross is added only in the first instance and only to
            // quotelungData, so it enters the total but not bruttoStateEig.
            if (MahnverfahrenVM.isMahnverfahren && is1InstanzState.value) {
                quotelungData.bruttoEigenanwalt += MahnverfahrenVM.brutto
            }
            verfahrensgebuhrStateEig.value =
                services.formatToGerman(uberschStreitwertVerfahrensgebuehr)
            verfahrensgebuhrUberschStateEig.value =
                services.formatToGerman(uberschStreitwert.uberschVerfahrensgebuehr)
            // This shows the model's full capped amount, not the difference that went into the
            // sum.
            verfahrensgebuhrUberschAbgleichStateEig.value =
                services.formatToGerman(uberschStreitwert.verfahrensgebuehrAbgleich)
            erhoehungSatzStateEig.value = services.formatToGerman(BasisinfoVM.erhoehungSatzMandant)
            erhoehungStateEig.value = services.formatToGerman(BasisinfoVM.erhoehungMandant)
            // The minus sign is added as text because the amount is subtracted in the sum.
            anrechnungStateEig.value = "-${services.formatToGerman(anrechnung)}"
            terminsgebuhrStateEig.value = services.formatToGerman(uberschStreitwertTerminsgebuehr)
            einigungsgebuehrStateEig.value = services.formatToGerman(einigungsgebuehr)
            einigungUberschStateEig.value =
                services.formatToGerman(uberschStreitwert.uberschEinigungsgebuehr)
            einigungUberschAbgleichStateEig.value =
                services.formatToGerman(uberschStreitwert.einigungsgebuehrAbgleich)
            zusatzgebuehrState.value = services.formatToGerman(zusatzgebuehr)
            // Zero when the total was negative, matching the zeroed tax and gross.
            auslagenStateEig.value = services.formatToGerman(auslagenTemp)
            fahrtkostenKmStateEig.value = services.formatToGerman(fahrkostenGesamt)
            fahrtkostenStateEig.value = services.formatToGerman(fahrkostenSatzPauschale)
            ustStateEig.value = services.formatToGerman(ust)
            bruttoStateEig.value = services.formatToGerman(brutto)
        }
    }

    // Resets inputs to first-instance defaults and zeroes this side's quotelungData entries, so a
    // later total adds nothing for it.
    private fun clearEigenerAnwalt() {
        verfahrensgebuehrSatzStateEig.value = "1,3"
        terminsgebuhrSatzStateEig.value = "1,2"
        auslagenSatzStateEig.value = ""
        fahrtkostenKmSatzStateEig.value = ""
        fahrtkostenSatzStateEig.value = ""
        ustSatzStateEig.value = "19"
        is1InstanzState.value = true
        is2InstanzState.value = false
        is3InstanzState.value = false
        tagegeldSatzStateEig.value = ""
        isEinigungStateEig.value = false
        isZusatzgebuehrSelectedState.value = false
        verfahrensgebuhrStateEig.value = "0,00"
        verfahrensgebuhrUberschStateEig.value = "0,00"
        verfahrensgebuhrUberschAbgleichStateEig.value = "0,00"
        erhoehungSatzStateEig.value = "0,00"
        erhoehungStateEig.value = "0,00"
        anrechnungStateEig.value = "0,00"
        terminsgebuhrStateEig.value = "0,00"
        einigungsgebuehrStateEig.value = "0,00"
        einigungUberschStateEig.value = "0,00"
        einigungUberschAbgleichStateEig.value = "0,00"
        zusatzgebuehrState.value = "0,00"
        auslagenStateEig.value = "0,00"
        fahrtkostenKmStateEig.value = "0,00"
        fahrtkostenStateEig.value = "0,00"
        tagegeldSatzStateEig.value = ""
        ustStateEig.value = "0,00"
        bruttoStateEig.value = "0,00"
        verfahrensgebuhrTextStateEig.value = "Verfahrensgebühr Nr. 3100 RVG"
        terminsgebuhrTextStateEig.value = "Terminsgebühr Nr. 3104 RVG"
        anrechnungTextStateEig.value = "Anrechnung Vorb. 3 Abs. 4 RVG"
        quotelungData.einigungEigenanwalt = 0.0
        quotelungData.bruttoEigenanwalt = 0.0
    }

    // An opponent edit recomputes only that side and the total.
    fun textChangedFremd() {
        calculateGegenAnwalt()
        calculateGesamtkosten()
    }

    // Same gate as the own side, plus PKH, so with PKH the opponent is never calculated. This side
    // has no Anrechnung, kilometre costs or Tagegeld.
    private fun calculateGegenAnwalt() {
        if (BasisinfoVM.RVGGebuehr != 0 &&
            !AusgerVM.isEinigung &&
            !MahnverfahrenVM.isEinigung &&
            !AusgerVM.isTerminsgebuehr &&
            !MahnverfahrenVM.isTerminsgebuehr &&
            !BasisinfoVM.isPKHSelected
        ) {
            val verfahrensgebuehrSatz =
                services.tryParceDouble(verfahrensgebuehrSatzStateFremd.value)
            val terminsgebuehrSatz = services.tryParceDouble(terminsgebuhrSatzStateFremd.value)
            // The opponent uses the own-side Einigung flag and rate, so both sides always agree on
            // whether an Einigung is counted.
            val einigungsgebuehrSatzTemp = if (isEinigungStateEig.value) einigungsgebuehrSatz else 0.0
            val auslagenSatz = services.tryParceDouble(auslagenSatzStateFremd.value)
            val fahrkostenSatzPauschale = services.tryParceDouble(fahrtkostenSatzStateFremd.value)
            val ust = services.tryParceDouble(ustSatzStateFremd.value)
            val uberschStreitwert =
                calculateUbersch(verfahrensgebuehrSatz, terminsgebuehrSatz)
            val uberschStreitwertVerfahrensgebuehr =
                verfahrensgebuehrSatz * BasisinfoVM.RVGGebuehr
            var uberschStreitwertVerfahrensgebuehrAbgleich =
                uberschStreitwert.verfahrensgebuehrAbgleich
            if (uberschStreitwertVerfahrensgebuehrAbgleich >= uberschStreitwertVerfahrensgebuehr) {
                uberschStreitwertVerfahrensgebuehrAbgleich -= uberschStreitwertVerfahrensgebuehr
            } else uberschStreitwertVerfahrensgebuehrAbgleich = 0.0
            val uberschStreitwertTerminsgebuehr =
                if (uberschStreitwert.doppelteTerminsgebuehr > 0.0) {
                    uberschStreitwert.doppelteTerminsgebuehr
                } else terminsgebuehrSatz * BasisinfoVM.RVGGebuehr
            val einigungsgebuehr =
                einigungsgebuehrSatzTemp * BasisinfoVM.RVGGebuehr
            var uberschStreitwertEinigungsgebuehrAbgleich =
                uberschStreitwert.einigungsgebuehrAbgleich
            if (uberschStreitwertEinigungsgebuehrAbgleich >= einigungsgebuehr) {
                uberschStreitwertEinigungsgebuehrAbgleich -= einigungsgebuehr
            }
            // zusatzgebuehr here is the value stored by the last calculateEigenerAnwalt run.
            val auslagen: Double = services.auslagen(
                uberschStreitwertVerfahrensgebuehrAbgleich
                        + uberschStreitwertVerfahrensgebuehr
                        + (if (isEinigungStateEig.value) einigungsgebuehr else 0.0)
                        + uberschStreitwertEinigungsgebuehrAbgleich
                        + uberschStreitwertTerminsgebuehr
                        + fahrkostenSatzPauschale
                        + BasisinfoVM.erhoehungGegner
                        + zusatzgebuehr,
                auslagenSatz
            )
            val summe = (uberschStreitwertVerfahrensgebuehrAbgleich
                    + uberschStreitwertVerfahrensgebuehr
                    + uberschStreitwertTerminsgebuehr
                    + BasisinfoVM.erhoehungGegner
                    + (if (isEinigungStateEig.value) einigungsgebuehr else 0.0)
                    + (if (isEinigungStateEig.value) uberschStreitwertEinigungsgebuehrAbgleich else 0.0)
                    + auslagen
                    + fahrkostenSatzPauschale
                    + zusatzgebuehr
                    )
            // Tax from the percentage typed for the opponent; brutto is the sum plus that tax.
            val ustWert = summe / 100 * ust
            val brutto = ustWert + summe
            // The opponent's gross Einigung share, built the same way as the own-side value, for
            // the quota split.
            quotelungData.einigungGegenanwalt =
                if (isEinigungStateEig.value) (uberschStreitwertEinigungsgebuehrAbgleich + einigungsgebuehr) +
                        (uberschStreitwertEinigungsgebuehrAbgleich + einigungsgebuehr) / 100.0 * ust
                else 0.0
            quotelungData.bruttoGegenanwalt = brutto
            verfahrensgebuhrStateFremd.value =
                services.formatToGerman(uberschStreitwertVerfahrensgebuehr)
            verfahrensgebuhrUberschAbgleichStateFremd.value =
                services.formatToGerman(uberschStreitwert.verfahrensgebuehrAbgleich)
            erhoehungSatzStateFremd.value = services.formatToGerman(BasisinfoVM.erhoehungSatzGegner)
            erhoehungStateFremd.value = services.formatToGerman(BasisinfoVM.erhoehungGegner)
            terminsgebuhrStateFremd.value = services.formatToGerman(uberschStreitwertTerminsgebuehr)
            einigungsgebuehrStateFremd.value = services.formatToGerman(einigungsgebuehr)
            einigungUberschAbgleichStateFremd.value =
                services.formatToGerman(uberschStreitwert.einigungsgebuehrAbgleich)
            auslagenStateFremd.value = services.formatToGerman(auslagen)
            fahrtkostenStateFremd.value = services.formatToGerman(fahrkostenSatzPauschale)
            ustStateFremd.value = services.formatToGerman(ustWert)
            bruttoStateFremd.value = services.formatToGerman(brutto)
        }
    }

    // Resets the opponent inputs and zeroes its quotelungData entries so the total leaves this
    // side out.
    private fun clearGegenAnwalt() {
        verfahrensgebuehrSatzStateFremd.value = "1,3"
        terminsgebuhrSatzStateFremd.value = "1,2"
        auslagenSatzStateFremd.value = ""
        fahrtkostenSatzStateFremd.value = ""
        ustSatzStateFremd.value = "19"
        verfahrensgebuhrStateFremd.value = "0,00"
        verfahrensgebuhrUberschAbgleichStateFremd.value = "0,00"
        erhoehungSatzStateFremd.value = ""
        erhoehungStateFremd.value = "0,00"
        terminsgebuhrStateFremd.value = "0,00"
        einigungsgebuehrStateFremd.value = "0,00"
        einigungUberschAbgleichStateFremd.value = "0,00"
        auslagenStateFremd.value = "0,00"
        fahrtkostenStateFremd.value = "0,00"
        ustStateFremd.value = "0,00"
        bruttoStateFremd.value = "0,00"
        verfahrensgebuhrTextStateFremd.value = "Verfahrensgebühr Nr. 3100 RVG"
        terminsgebuhrTextStateFremd.value = "Terminsgebühr Nr. 3104 RVG"
        quotelungData.einigungGegenanwalt = 0.0
        quotelungData.bruttoGegenanwalt = 0.0
    }

    // The court fee is the GKG base fee times a factor set by instance and Einigung, plus a
    // quarter of the fee on the surplus.
    private fun calculateGKG() {
        if (BasisinfoVM.RVGGebuehr != 0 &&
            !AusgerVM.isEinigung &&
            !MahnverfahrenVM.isEinigung &&
            !AusgerVM.isTerminsgebuehr &&
            !MahnverfahrenVM.isTerminsgebuehr &&
            !BasisinfoVM.isPKHSelected
        ) {
            // With an Einigung the factor is 1, 2 or 3 per instance, otherwise 3, 4 or 5. For
            // example, GKGGebuehr 200 in the second instance without Einigung gives 800.
            val faktor =
                if (isEinigungStateEig.value) {
                    if (is1InstanzState.value) {
                        1.0
                    } else if (is2InstanzState.value) {
                        2.0
                    } else if (is3InstanzState.value) {
                        3.0
                    } else 0.0
                } else {
                    if (is1InstanzState.value) {
                        3.0
                    } else if (is2InstanzState.value) {
                        4.0
                    } else if (is3InstanzState.value) {
                        5.0
                    } else 0.0
                }
            quotelungData.GKG = BasisinfoVM.GKGGebuehr * faktor
            // The rates are 0.0 because only the court fee part of the model is read here.
            val gerichtsgebuehr = calculateUbersch(0.0, 0.0).gerichtsgebuehr
            if (gerichtsgebuehr > 0.0) {
                quotelungData.GKG += gerichtsgebuehr
            }
            // The surplus court fee is also kept separately, and it is 0.0 when no surplus is
            // entered.
            quotelungData.vergleichsmehrwertGKG = gerichtsgebuehr
            gkgState.value = services.formatToGerman(quotelungData.GKG)
        }
    }

    // Zeroes both court fee entries so the total and the quota split leave them out.
    private fun clearGKG() {
        gkgState.value = "0,00"
        quotelungData.GKG = 0.0
        quotelungData.vergleichsmehrwertGKG = 0.0
    }

    // Adds both gross amounts and the court fee, so the three calculations must have updated
    // quotelungData before this runs.
    private fun calculateGesamtkosten() {
        gesamtkostenState.value = services.formatToGerman(
            quotelungData.bruttoEigenanwalt
                    + quotelungData.bruttoGegenanwalt
                    + quotelungData.GKG
        )
    }

    // Only the text is reset; the quotelungData values are cleared by the other clear methods.
    private fun clearGesamtkosten() {
        gesamtkostenState.value = "0,00"
    }
}
