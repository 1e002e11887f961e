/*
 * Mutable holder of six Double amounts, per side and for GKG, each defaulting to zero.
 */
package prozess.kosten.rechner.models

data class Quotelung(
    var bruttoEigenanwalt : Double = .0,
    var einigungEigenanwalt : Double = .0,
    var bruttoGegenanwalt: Double = .0,
    var einigungGegenanwalt: Double = .0,
    var GKG : Double = .0,
    var vergleichsmehrwertGKG : Double = .0,
)
