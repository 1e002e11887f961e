package prozess.kosten.rechner.models

/**
 * Every amount defaults to 0.0 and is mutable, so it can be set after construction.
 */
data class Ubersch(
    var UberschVerfahrensgebuehr: Double = 0.0,
    var VerfahrensgebuehrAbgleich: Double = 0.0,
    var DoppelteTerminsgebuehr: Double=0.0,
    var UberschEinigungsgebuehr: Double= 0.0,
    var EinigungsgebuehrAbgleich: Double= 0.0,
    var Gerichtsgebuehr: Double = 0.0
) {
}
