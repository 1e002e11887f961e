package prozess.kosten.rechner.models

/**
 * Every amount defaults to 0.0, so Quotelung() starts all-zero.
 */
data class Quotelung(
    var BruttoEigenanwalt : Double = .0,
    var EinigungEigenanwalt : Double = .0,
    var BruttoGegenanwalt: Double = .0,
    var EinigungGegenanwalt: Double = .0,
    var GKG : Double = .0,
    var VergleichsmehrwertGKG : Double = .0,
)
