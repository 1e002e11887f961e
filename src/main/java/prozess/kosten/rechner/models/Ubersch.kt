/*
 * Holds six mutable Double amounts, each defaulting to 0.0, so the no-argument instance is all
 * zeros.
 */
package prozess.kosten.rechner.models

data class Ubersch(
    var uberschVerfahrensgebuehr: Double = 0.0,
    var verfahrensgebuehrAbgleich: Double = 0.0,
    var doppelteTerminsgebuehr: Double=0.0,
    var uberschEinigungsgebuehr: Double= 0.0,
    var einigungsgebuehrAbgleich: Double= 0.0,
    var gerichtsgebuehr: Double = 0.0
) {
}
