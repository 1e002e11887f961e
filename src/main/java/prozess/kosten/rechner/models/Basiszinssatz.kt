package prozess.kosten.rechner.models

import java.time.LocalDate

/**
 * Von and Bis have no defaults and must always be passed.
 */
data class Basiszinssatz(
    var Verbraucherzins : Double=.0,
    var Unternehmerzins : Double=.0,
    var Tage : String="",
    var Zins : String="",
    var Von : LocalDate,    // Gilt Von
    var Bis : LocalDate     // Gilt Bis
)
