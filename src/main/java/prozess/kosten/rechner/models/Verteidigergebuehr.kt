package prozess.kosten.rechner.models

/**
 * Every property has a default, so a no-argument constructor exists; the Wahl amounts are Float,
 * while the other amounts are Double.
 */
data class Verteidigergebuehr(
    var Ueberschrift: String = "",
    var Tatbestand: String = "",
    var Nummer: String = "",
    var NummerHaft: String = "",
    var Gebuehr: Double = 0.0,
    var AndereGebuehr: Double= 0.0,
    var WahlMinGebuehr: Float = 0.0f,
    var WahlMaxGebuehr: Float = 0.0f,
    var WahlMinGebuehrHaft: Float = 0.0f,
    var WahlMaxGebuehrHaft: Float = 0.0f,
    var PVGebuehr: Double = 0.0,
    var PVGebuehrHaft: Double = 0.0,
    var AndereGebuehrAlt : Double = 0.0,
    var WahlMinGebuehrAlt: Float = 0.0f,
    var WahlMaxGebuehrAlt: Float = 0.0f,
    var WahlMinGebuehrHaftAlt: Float = 0.0f,
    var WahlMaxGebuehrHaftAlt: Float = 0.0f,
    var PVGebuehrAlt: Double = 0.0,
    var PVGebuehrHaftAlt: Double = 0.0
)
