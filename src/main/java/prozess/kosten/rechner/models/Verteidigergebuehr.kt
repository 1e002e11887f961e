package prozess.kosten.rechner.models

/**
 * Every property has a default, so a no-argument constructor exists; the Wahl amounts are Float,
 * while the other amounts are Double.
 */
data class Verteidigergebuehr(
    var ueberschrift: String = "",
    var tatbestand: String = "",
    var nummer: String = "",
    var nummerHaft: String = "",
    var gebuehr: Double = 0.0,
    var andereGebuehr: Double= 0.0,
    var wahlMinGebuehr: Float = 0.0f,
    var wahlMaxGebuehr: Float = 0.0f,
    var wahlMinGebuehrHaft: Float = 0.0f,
    var wahlMaxGebuehrHaft: Float = 0.0f,
    var pvGebuehr: Double = 0.0,
    var pvGebuehrHaft: Double = 0.0,
    var andereGebuehrAlt : Double = 0.0,
    var wahlMinGebuehrAlt: Float = 0.0f,
    var wahlMaxGebuehrAlt: Float = 0.0f,
    var wahlMinGebuehrHaftAlt: Float = 0.0f,
    var wahlMaxGebuehrHaftAlt: Float = 0.0f,
    var pvGebuehrAlt: Double = 0.0,
    var pvGebuehrHaftAlt: Double = 0.0
)
