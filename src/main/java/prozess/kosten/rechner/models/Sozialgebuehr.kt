package prozess.kosten.rechner.models

/**
 * All fields default to empty or zero and are mutable, so instances can be filled later.
 */
data class Sozialgebuehr (
    var Ueberschrift: String="",
    var Tatbestand: String="",
    var Nummer: String="",
    var Gebuehr: Double=0.0,
    var MinGebuehr: Float=0.0f,
    var MaxGebuehr: Float=0.0f,
    var MinGebuehrAlt: Float=0.0f,
    var MaxGebuehrAlt: Float=0.0f,
    var AndereGebuehr: Double=0.0
) {
}
