package prozess.kosten.rechner.models

import java.time.LocalDate

/**
 * von and bis have no defaults and must always be passed.
 */
data class Basiszinssatz(
    var verbraucherzins : Double=.0,
    var unternehmerzins : Double=.0,
    var tage : String="",
    var zins : String="",
    var von : LocalDate,    // Gilt Von
    var bis : LocalDate     // Gilt Bis
)
