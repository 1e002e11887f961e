package prozess.kosten.rechner

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import prozess.kosten.rechner.viewmodels.zivilrechner.BasisinfoVM

public class Services {
    private val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.GERMAN)
    /**
     * The cast assumes the German number instance is a DecimalFormat. The init block fixes two
     * decimals, so 1234.5 formats as "1.234,50".
     */
    private val df: DecimalFormat = nf as DecimalFormat

    init {
        df.minimumFractionDigits = 2
        df.maximumFractionDigits = 2
    }

    /**
     * Only digits, commas and dots pass, so signs, spaces or empty input give 0.0. Dots are
     * dropped as thousands separators: "1.234,56" gives 1234.56, but "1.5" gives 15.0.
     */
    public fun tryParceDouble(s: String): Double {
        // Create a regular expression (regex) to check if the string is a valid number
        val floatRegex = "^[0-9,.]+$".toRegex()

        // Check if the string matches the regex
        val isFloat = floatRegex.matches(s)

        // If the string is not a valid number, return 0.0
        if (!isFloat) {
            return 0.0
        }
        // Remove the thousands separators and replace the , with . for double
        val temp = s.replace(".", "").replace(",", ".")

        // If the string is a valid number, try to convert it to a double
        return temp.toDoubleOrNull() ?: 0.0
    }

    public fun formatToGerman(value: Any): String {
        return df.format(value)
    }

    public fun formatToEuro(value: Any): String {
        val formatEuro = NumberFormat.getCurrencyInstance(Locale.GERMANY)
        return formatEuro.format(value)
    }

    /**
     * Each party after the first adds 0.3, capped at 2.0. Anzahl 3 gives about 0.6, 8 or more
     * gives 2.0, and 1 or less gives 0.0.
     */
    public fun erhoehung(anzahl: Int): Pair<Double, Double> {
        var erhoehung = 0.0;
        for (ablage in 1..<anzahl) {
            if (erhoehung <= 2.0) {
                erhoehung += .3;
                if (erhoehung > 2) {
                    erhoehung = 2.0
                }
            }
        }
        val erhoehungsgebuehr = erhoehung * BasisinfoVM.RVGGebuehr;

        return Pair(erhoehung, erhoehungsgebuehr);
    }

    public fun tagegeld(text: String, rvg: Boolean): Double {
        if (text.isEmpty()) return 0.0 // Leer, wenn nicht gesetzt
        return if (rvg) {
            // Sätze bei RVG
            when(text) {
                "keine Geschäftsreise" -> 0.0
                "von mehr als 8 Stunden" -> 80.0
                "von mehr als 4 bis 8 Stunden" -> 50.0
                "von nicht mehr als 4 Stunden" -> 30.0
                else -> 0.0 // default value
            }
        } else {
            // Sätze ohne RVG
            when(text) {
                "keine Geschäftsreise" -> 0.0
                "von mehr als 8 Stunden" -> 70.0
                "von mehr als 4 bis 8 Stunden" -> 40.0
                "von nicht mehr als 4 Stunden" -> 25.0
                else -> 0.0 // default value
            }
        }
    }

    // Auslagen berechnen => 20%, höchstens 20
    public fun auslagen(netto: Double, auslagenSatz: Double) : Double {
        var auslagen = auslagenSatz
        // Auslagen nachberechnen, wenn nicht automatisch berechnet wurden
        if (auslagen == .0) {
            auslagen = netto * 0.2
            if (auslagen > 20) auslagen = 20.0
        }
        return auslagen
    }
}
