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
    /**
     * Takes the names of the Strafrechner fee table: anwalt… are the RVG 2021 amounts, gegner…
     * the RVG 2013 ones (…Alt). EZ and Gesamt bound the Wahlanwalt range, VZ is the
     * Pflichtverteidiger fee, AZ the Pflichtverteidiger fee with Haft, Festbetrag the fixed amount.
     */
    constructor(
        header: String = "", description: String = "", vvgArt: String = "",
        vvgAuslagen: String = "",
        anwaltEZpro: Float = 0.0f, anwaltVZpro: Double = 0.0, anwaltAZpro: Double = 0.0,
        anwaltGesamtpro: Float = 0.0f,
        anwaltEZproHaft: Float = 0.0f, anwaltGesamtproHaft: Float = 0.0f,
        gegnerEZpro: Float = 0.0f, gegnerVZpro: Double = 0.0, gegnerAZpro: Double = 0.0,
        gegnerGesamtpro: Float = 0.0f,
        gegnerEZproHaft: Float = 0.0f, gegnerGesamtproHaft: Float = 0.0f,
        anwaltFestbetrag: Double = 0.0, gegnerFestbetrag: Double = 0.0
    ) : this(
        ueberschrift = header, tatbestand = description, nummer = vvgArt, nummerHaft = vvgAuslagen,
        andereGebuehr = anwaltFestbetrag,
        wahlMinGebuehr = anwaltEZpro, wahlMaxGebuehr = anwaltGesamtpro,
        wahlMinGebuehrHaft = anwaltEZproHaft, wahlMaxGebuehrHaft = anwaltGesamtproHaft,
        pvGebuehr = anwaltVZpro, pvGebuehrHaft = anwaltAZpro,
        andereGebuehrAlt = gegnerFestbetrag,
        wahlMinGebuehrAlt = gegnerEZpro, wahlMaxGebuehrAlt = gegnerGesamtpro,
        wahlMinGebuehrHaftAlt = gegnerEZproHaft, wahlMaxGebuehrHaftAlt = gegnerGesamtproHaft,
        pvGebuehrAlt = gegnerVZpro, pvGebuehrHaftAlt = gegnerAZpro
    )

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
