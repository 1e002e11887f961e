package prozess.kosten.rechner.viewmodels.zivilrechner

import androidx.compose.runtime.mutableStateOf
import prozess.kosten.rechner.Services

/**
 * A single file-level instance, so every screen that uses it shares the same state, and the
 * entries remain while the process runs.
 */
var viewModelMahnverfahren = MahnverfahrenVM()

/**
 * Holds the cost table for the Mahnverfahren. The companion values are shared by every instance
 * and, through their private setters, only this class writes them.
 */
class MahnverfahrenVM {

    // variables that must be variables and must be exposed so they can be reused by other view models

    companion object
    {
        // Other view models read these flags. checkboxChanged and clear keep them in step with the
        // checkbox states.
        var isEinigung = false
            private set
        var isTerminsgebuehr = false
            private set
        var isMahnverfahren = false
            private set
        var brutto: Double = 0.0
            private set
        var anrechnung: Double = 0.0
            private set
    }

    // var for calculating
    private var gkg: Double = 0.00

    // states for ui interaction changes
    var isEnabledState = mutableStateOf(false)
    var isErhoehungVisibleState = mutableStateOf(false)
    var isAnrechnungVisibleState = mutableStateOf(false)
    var isVerfahrensgebuehrVBEnabledState = mutableStateOf(true)

    var isEinigungState = mutableStateOf(false)
    var isTerminsgebuehrState = mutableStateOf(false)
    var isVerfahrensgebuehrVBState = mutableStateOf(false)
    var isKeineState = mutableStateOf(true)

    var isAntragstellerState = mutableStateOf(false)
    var isAntragsgegnerState = mutableStateOf(false)

    // UI states
    var verfahrensgebuehrSatzState = mutableStateOf("1,0")
    var verfahrensgebuhrState = mutableStateOf("0,00")
    var verfahrensgebuehrTextState = mutableStateOf("Verfahrensgebühr Nr. 3305 RVG")
    var verfahrensgebuhrVBState = mutableStateOf("0,00")
    var einigungsgebuehrState = mutableStateOf("0,00")
    var terminsgebuhrState = mutableStateOf("0,00")
    var anrechnungState = mutableStateOf("0,00")
    var erhoehungSatzState = mutableStateOf("")
    var erhoehungState = mutableStateOf("0,00")
    var auslagenSatzState = mutableStateOf("")
    var auslagenState = mutableStateOf("0,00")
    var ustSatzState = mutableStateOf("19")
    var ustState = mutableStateOf("0,00")
    var bruttoState = mutableStateOf("0,00")
    var gkgState = mutableStateOf("0,00")
    var gesamtkostenState = mutableStateOf("0,00")

    // Services
    private val services: Services = Services();

    // methods
    fun checkAndCalculate()
    {
        // turn erhoehung state on or off with the Mandanteninfo
        isErhoehungVisibleState.value = BasisinfoVM.erhoehungMandant > 0.00

        // turn anrechnung state on or off with Ausermittlung
        isAnrechnungVisibleState.value = AusgerVM.anrechnung != 0.00

        // check for rvgValue
        if (BasisinfoVM.RVGGebuehr == 0 || AusgerVM.isEinigung || AusgerVM.isTerminsgebuehr)
        {
            // if rvg is 0 or if Terminsgebuehr or Einigungsgebuehr set to true, then show zero Tabelle and disable all chips
            isEnabledState.value = false
            isVerfahrensgebuehrVBEnabledState.value = false

            clear()
            clearGKG()
            clearGesamtkosten()
        }
        else
        {
            isEnabledState.value = true
            isVerfahrensgebuehrVBEnabledState.value = true

            calculate()
            calculateGKG()
            calculateGesamtkosten()
        }
    }

    /**
     * Must run after every chip or checkbox change, so the companion flags mirror the UI before
     * the recalculation.
     */
    fun checkboxChanged()
    {
        isEinigung = isEinigungState.value
        isTerminsgebuehr = isTerminsgebuehrState.value
        // True whenever the "Keine" chip is not selected.
        isMahnverfahren = !isKeineState.value

        // set Verfahrensgebuehr according to rightSelected Chip Value
        if(isAntragstellerState.value)
        {
            // Every state other than Antragsteller, including no side selected, falls through to
            // the 3307 text and the 0,5 rate.
            verfahrensgebuehrTextState.value = "Verfahrensgebühr Nr. 3305 RVG"
            verfahrensgebuehrSatzState.value = "1,0"
        }
        else
        {
            verfahrensgebuehrTextState.value = "Verfahrensgebühr Nr. 3307 RVG"
            verfahrensgebuehrSatzState.value = "0,5"
        }

        // disable half of Verfahrensgebuehr on VB-Antrag checkbox if antragsgegner is selected
        if (isAntragstellerState.value)
        {
            isVerfahrensgebuehrVBEnabledState.value = true
        }
        else
        {
            isVerfahrensgebuehrVBEnabledState.value = false
            // Unchecking here stops a VB half fee from an earlier Antragsteller choice from
            // carrying into the Antragsgegner totals.
            isVerfahrensgebuehrVBState.value = false // if disabled uncheck this box
            verfahrensgebuhrVBState.value = "0,00"
        }

        calculate()
        calculateGKG()
        calculateGesamtkosten()
    }

    /**
     * Skips calculateGKG, so the total uses the gkg from the last checkbox change or check.
     */
    fun onTextChanged()
    {
        calculate()
        calculateGesamtkosten()
    }

    private fun calculate()
    {
        // without a selected side, reset the table
        if (!isAntragstellerState.value && !isAntragsgegnerState.value)
        {
            // This also resets the checkboxes, the side chips, Anrechnung and Brutto.
            clear()
        }
        else
        {
            // define Mandant variables
            anrechnung = 0.00
            // A checked Einigung always means a 1,0 rate. For example, RVGGebuehr 200 gives
            // 200,00.
            val satzEinigungsgebuehrMandant: Double = if (isEinigungState.value) 1.0 else 0.00
            val satzAuslagenMandant: Double = services.tryParceDouble(auslagenSatzState.value)
            val satzUstMandant: Double = services.tryParceDouble(ustSatzState.value)

            // set a variable for verfahrensgebuehr
            val verfahrensgebuehr: Double =
                if (isAntragsgegnerState.value)
                    // Antragsgegner gets half the fee. For example, RVGGebuehr 200 gives 100,00.
                    BasisinfoVM.RVGGebuehr * 0.5
                else
                    BasisinfoVM.RVGGebuehr.toDouble()

            // include half verfahrensgebuehr for VB, if checkboxIsChecked
            val halfVerfahrensgebuehrVB =
                if (isVerfahrensgebuehrVBState.value)
                    BasisinfoVM.RVGGebuehr * 0.5
                else
                    0.00


            // Terminsgebuehr
            val terminsgebuehr: Double =
                if (isTerminsgebuehrState.value)
                    // 1,2 rate. For example, RVGGebuehr 200 gives 240,00.
                    BasisinfoVM.RVGGebuehr * 1.2
                else
                    0.00

            // Einigungsgebuehr
            val einigungsgebuehrBetrag: Double =
                BasisinfoVM.RVGGebuehr * satzEinigungsgebuehrMandant

            // variable for Anrechnung
            // Anrechnung darf maximal bis zur Hoehe der Geschaeftsgebuehr gehen
            val maxAnrechnung =
                if (AusgerVM.anrechnung >= verfahrensgebuehr + BasisinfoVM.erhoehungMandant)
                    // Once AusgerVM.anrechnung reaches verfahrensgebuehr plus erhoehung, the
                    // deduction stops there. For example, verfahrensgebuehr 100, erhoehung 30 and
                    // anrechnung 140 deduct 130.
                    verfahrensgebuehr + BasisinfoVM.erhoehungMandant
                else
                    AusgerVM.anrechnung


            // Auslagen with anrechnung
            val auslagenBetrag = services.auslagen(verfahrensgebuehr + halfVerfahrensgebuehrVB + terminsgebuehr + einigungsgebuehrBetrag - maxAnrechnung + BasisinfoVM.erhoehungMandant, satzAuslagenMandant)


            // netto
            val netto: Double =
                verfahrensgebuehr + halfVerfahrensgebuehrVB - maxAnrechnung + terminsgebuehr + BasisinfoVM.erhoehungMandant + einigungsgebuehrBetrag + auslagenBetrag


            // mwst
            val mwst: Double = (netto / 100) * satzUstMandant

            // Kept in the companion so calculateGesamtkosten and other view models can read it.
            // For example, netto 100 at 19 % gives mwst 19 and Brutto 119.
            brutto = netto + mwst

            // calculation for Anrechnung AND Erhoehung
            // Erhoehung is shown in Tabelle only if erhoehung greater than 0,00

            // since we have different values based on who side we are on, then we have to set different Anrechnung values
            if(isAntragstellerState.value)
            {
                anrechnung = BasisinfoVM.erhoehungMandant + verfahrensgebuehr
            }

            // if ausger, then include Anrechnung + erhoehung
            anrechnung =
                if(isAntragsgegnerState.value) {
                    // For an Antragsgegner with Ausger set whose anrechnung exceeds
                    // verfahrensgebuehr plus erhoehung, 0,15 × RVGGebuehr is added. For example,
                    // RVGGebuehr 200, erhoehung 0 and anrechnung 150 give 100 + 30 = 130.
                    if (!AusgerVM.IsAusger || AusgerVM.anrechnung <= verfahrensgebuehr + BasisinfoVM.erhoehungMandant)
                        BasisinfoVM.erhoehungMandant + verfahrensgebuehr
                    else
                        BasisinfoVM.erhoehungMandant + verfahrensgebuehr + BasisinfoVM.RVGGebuehr * 0.15
                }
                else
                {
                    BasisinfoVM.erhoehungMandant + verfahrensgebuehr
                }

            // tables ui values
            verfahrensgebuhrState.value = services.formatToGerman(verfahrensgebuehr)
            verfahrensgebuhrVBState.value = services.formatToGerman(halfVerfahrensgebuehrVB)
            terminsgebuhrState.value = services.formatToGerman(terminsgebuehr)
            // Shown with a leading minus because netto subtracts this amount.
            anrechnungState.value = "-" + services.formatToGerman(maxAnrechnung)       // must be minus!
            erhoehungSatzState.value = services.formatToGerman(BasisinfoVM.erhoehungSatzMandant)
            erhoehungState.value = services.formatToGerman( BasisinfoVM.erhoehungMandant)
            einigungsgebuehrState.value = services.formatToGerman(einigungsgebuehrBetrag)
            auslagenState.value = services.formatToGerman(auslagenBetrag)
            ustState.value = services.formatToGerman(mwst)
            bruttoState.value = services.formatToGerman(brutto)
        }
    }

    private fun clear()
    {
        // to reset the values to 0,00
        verfahrensgebuehrSatzState.value = "1,0"
        verfahrensgebuhrState.value = "0,00"
        verfahrensgebuhrVBState.value = "0,00"
        auslagenSatzState.value = ""
        ustSatzState.value = "19"
        erhoehungSatzState.value = ""
        erhoehungState.value = "0,00"
        anrechnungState.value = "0,00"
        terminsgebuhrState.value = "0,00"
        einigungsgebuehrState.value = "0,00"
        auslagenState.value = "0,00"
        ustState.value = "0,00"
        bruttoState.value = "0,00"
        verfahrensgebuehrTextState.value = "Verfahrensgebühr Nr. 3305 RVG"

        // also uncheck therminsgebuehr and einigungsbgebuehr checkboxes
        isEinigung = false
        isTerminsgebuehr =  false
        isMahnverfahren = false
        isTerminsgebuehrState.value = false
        isEinigungState.value = false
        isVerfahrensgebuehrVBState.value = false
        isKeineState.value = true
        isAntragstellerState.value = false
        isAntragsgegnerState.value = false

        anrechnung = 0.00
        brutto = 0.00
    }

    private fun calculateGKG()
    {
        if (BasisinfoVM.isPKHSelected)
        {
            clearGKG()
        }
        else
        {
            // 36€ or 0,5 Gerichtsgebuehr as minimum for Tabelle
            if (BasisinfoVM.GKGGebuehr > 0 && (isAntragstellerState.value || isAntragsgegnerState.value))
            {
                gkg = BasisinfoVM.GKGGebuehr * 0.5
                // The court fee is 0,5 × GKGGebuehr with a floor of 36. For example, 50 gives
                // 36,00 and 100 gives 50,00.
                if(gkg < 36) gkg = 36.00
                gkgState.value = services.formatToGerman(gkg)
            }
            else{
                clearGKG()
            }
        }
    }

    private fun clearGKG()
    {
        // if Gerichtsgebuehr is 0, then reset gkgState
        gkgState.value = "0,00"
        gkg = 0.00
    }

    private fun calculateGesamtkosten()
    {
        // gkg is whatever calculateGKG or clearGKG last stored. It is 0 after a PKH selection.
        val kosten = brutto + gkg

        // Shown only when GKGGebuehr is positive and a side is chosen. Under PKH this is Brutto
        // alone.
        if (BasisinfoVM.GKGGebuehr > 0 && (isAntragsgegnerState.value || isAntragstellerState.value))
        {
            gesamtkostenState.value = services.formatToGerman(kosten)
        }
        else{
            clearGesamtkosten()
        }
    }

    private fun clearGesamtkosten()
    {
        // reset gesamtkostenState
        gesamtkostenState.value = "0,00"
    }

}
