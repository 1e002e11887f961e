package prozess.kosten.rechner.models

/**
 * All fields default to empty or zero and are mutable, so instances can be filled later.
 */
data class Sozialgebuehr (
    var ueberschrift: String="",
    var tatbestand: String="",
    var nummer: String="",
    var gebuehr: Double=0.0,
    var minGebuehr: Float=0.0f,
    var maxGebuehr: Float=0.0f,
    var minGebuehrAlt: Float=0.0f,
    var maxGebuehrAlt: Float=0.0f,
    var andereGebuehr: Double=0.0
) {
    // The fee list names its fields differently; they map by position and type onto the fields above.
    constructor(bezeichnungText: String = "", gebuehrText: String = "", rvgText: String = "", geschaeftsgebuehrUndVerfahrensgebuehrText: Float = 0.0f, nachRVGText: Float = 0.0f, vermindertText: Float = 0.0f, nachPkhText: Float = 0.0f, auslagenText: Double = 0.0) :
        this(bezeichnungText, gebuehrText, rvgText, 0.0, geschaeftsgebuehrUndVerfahrensgebuehrText, nachRVGText, vermindertText, nachPkhText, auslagenText)
}
