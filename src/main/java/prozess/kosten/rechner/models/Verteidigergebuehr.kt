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
) {
    companion object {
        /**
         * Takes the names of the Bußgeldverfahren fee list: headline, name, paragraph and bezugsname
         * are ueberschrift, tatbestand, nummer and nummerHaft, null stands for "". An invoke, not a
         * constructor: constructors are tried first, so Verteidigergebuehr() never comes here.
         */
        operator fun invoke(
            headline: String? = null, name: String = "", paragraph: String = "", bezugsname: String? = null,
            gebuehr: Double = 0.0, andereGebuehr: Double = 0.0, wahlMinGebuehr: Float = 0.0f, wahlMaxGebuehr: Float = 0.0f,
            wahlMinGebuehrHaft: Float = 0.0f, wahlMaxGebuehrHaft: Float = 0.0f, pvGebuehr: Double = 0.0, pvGebuehrHaft: Double = 0.0,
            andereGebuehrAlt: Double = 0.0, wahlMinGebuehrAlt: Float = 0.0f, wahlMaxGebuehrAlt: Float = 0.0f,
            wahlMinGebuehrHaftAlt: Float = 0.0f, wahlMaxGebuehrHaftAlt: Float = 0.0f, pvGebuehrAlt: Double = 0.0
        ) = Verteidigergebuehr(
            headline ?: "", name, paragraph, bezugsname ?: "", gebuehr, andereGebuehr, wahlMinGebuehr, wahlMaxGebuehr,
            wahlMinGebuehrHaft, wahlMaxGebuehrHaft, pvGebuehr, pvGebuehrHaft, andereGebuehrAlt, wahlMinGebuehrAlt,
            wahlMaxGebuehrAlt, wahlMinGebuehrHaftAlt, wahlMaxGebuehrHaftAlt, pvGebuehrAlt
        )
    }
}
