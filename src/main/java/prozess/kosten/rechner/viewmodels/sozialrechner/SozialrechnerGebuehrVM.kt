/*
 * Holds the fee table for the social-law calculator as Compose state, together with the index of
 * the selected row. A single instance lives in a top-level variable, so all callers share the same
 * list and selection. The list stays empty until fillGebuehrenListe runs; that call builds the
 * table and clears any selection. The table mixes section header rows with fee and expense rows,
 * and selection indices count the header rows too.
 */
package prozess.kosten.rechner.viewmodels.sozialrechner

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import prozess.kosten.rechner.models.Sozialgebuehr

/**
 * A mutable top-level var, so any code can swap in a new instance; code that has already read this
 * variable keeps the old instance and its state.
 */
var viewModelSozialrechnerGebuehr = SozialrechnerGebuehrVM()

class SozialrechnerGebuehrVM {

    // Starts empty. Its elements are observable, but fillGebuehrenListe assigns a new list to this
    // property instead of editing the old one. Code must read listState again after filling and
    // not hold an earlier reference.
    var listState = mutableStateListOf<Sozialgebuehr>()

    // -1 means nothing is selected. Any other value is a position in listState, counting header
    // rows. After fillGebuehrenListe the valid range is 0 to 25 of the 26 entries.
    var selectedIndexState = mutableStateOf(-1)

    // Rebuilds the whole table each time it is called, so calling it again discards any changes
    // made to the previous list.
    fun fillGebuehrenListe() {

        // Cleared before the list is replaced, because an index kept from the old list could point
        // at a different row, or past the end, of the new one.
        selectedIndexState.value = -1

        // Rows with only bezeichnungText are section headers, and each is followed by its fee
        // rows. For example, the header "--- ERSTER RECHTSZUG ---" sits at index 6, so index 7 is
        // the Nr. 3102 row and index 8 is Nr. 3106. Fee rows set four Float amounts, while the
        // AUSLAGEN rows set only the Double auslagenText. Of those, only Nr. 7002 has a nonzero
        // amount (20.00); the other three are 0.00. Which fields a row sets therefore tells what
        // kind of row it is.
        listState = mutableStateListOf(
            // ALLGEMEINE GEBÜHREN
            Sozialgebuehr(
                bezeichnungText = "--- ALLGEMEINE GEBÜHREN ---"
            ),
            Sozialgebuehr(
                gebuehrText = "Erledigungsgebühr",
                rvgText = "Nr. 1005 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 60f,
                nachRVGText = 768f,
                vermindertText = 50f,
                nachPkhText = 640f
            ),
            // PRÜFUNG DER ERFOLGSAUSSICHT
            Sozialgebuehr(
                bezeichnungText = "--- PRÜFUNG DER ERFOLGSAUSSICHT ---"
            ),
            Sozialgebuehr(
                gebuehrText = "Gebühr",
                rvgText = "Nr. 2102 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 36f,
                nachRVGText = 384f,
                vermindertText = 30f,
                nachPkhText = 320f
            ),
            // VERTRETUNG
            Sozialgebuehr(
                bezeichnungText = "--- VERTRETUNG ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Geschäftsgebühr",
                rvgText = "Nr. 2302 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 60f,
                nachRVGText = 768f,
                vermindertText = 50f,
                nachPkhText = 640f
            ),
            // ERSTER RECHTSZUG
            Sozialgebuehr(
                bezeichnungText = "--- ERSTER RECHTSZUG ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3102 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 60f,
                nachRVGText = 660f,
                vermindertText = 50f,
                nachPkhText = 550f
            ),
            Sozialgebuehr(
                gebuehrText = "Terminsgebühr",
                rvgText = "Nr. 3106 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 60f,
                nachRVGText = 610f,
                vermindertText = 50f,
                nachPkhText = 510f
            ),
            // BERUFUNG, BESTIMMTE BESCHWERDEN
            Sozialgebuehr(
                bezeichnungText = "--- BERUFUNG, BESTIMMTE BESCHWERDEN ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3204 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 72f,
                nachRVGText = 816f,
                vermindertText = 60f,
                nachPkhText = 680f
            ),
            Sozialgebuehr(
                gebuehrText = "Terminsgebühr",
                rvgText = "Nr. 3205 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 60f,
                nachRVGText = 610f,
                vermindertText = 50f,
                nachPkhText = 510f
            ),
            // REVISION, BESTIMMTE BESCHWERDEN
            Sozialgebuehr(
                bezeichnungText = "--- REVISION, BESTIMMTE BESCHWERDEN ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3212 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 96f,
                nachRVGText = 1056f,
                vermindertText = 80f,
                nachPkhText = 880f
            ),
            Sozialgebuehr(
                gebuehrText = "Terminsgebühr",
                rvgText = "Nr. 3213 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 96f,
                nachRVGText = 990f,
                vermindertText = 80f,
                nachPkhText = 830f
            ),
            // EINZELTÄTIGKEITEN
            Sozialgebuehr(
                bezeichnungText = "--- EINZEILTÄTIGKEITEN ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3406 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 36f,
                nachRVGText = 408f,
                vermindertText = 30f,
                nachPkhText = 340f
            ),
            // BESCHWERDE U.S.W.
            Sozialgebuehr(
                bezeichnungText = "--- BESCHWERDE U.S.W. ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3501 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 24f,
                nachRVGText = 250f,
                vermindertText = 20f,
                nachPkhText = 210f
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3511 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 72f,
                nachRVGText = 816f,
                vermindertText = 60f,
                nachPkhText = 680f
            ),
            Sozialgebuehr(
                gebuehrText = "Verfahrensgebühr",
                rvgText = "Nr. 3512 RVG",
                geschaeftsgebuehrUndVerfahrensgebuehrText = 96f,
                nachRVGText = 1056f,
                vermindertText = 80f,
                nachPkhText = 880f
            ),
            // AUSLAGEN
            Sozialgebuehr(
                bezeichnungText = "--- AUSLAGEN ---",
            ),
            Sozialgebuehr(
                gebuehrText = "Auslagenpauschale",
                rvgText = "Nr. 7002 RVG",
                auslagenText = 20.00
            ),
            Sozialgebuehr(
                gebuehrText = "Fahrtkosten",
                rvgText = "Nr. 7003 RVG",
                auslagenText = 0.00
            ),
            Sozialgebuehr(
                gebuehrText = "Fahrtkosten",
                rvgText = "Nr. 7004 RVG",
                auslagenText = 0.00
            ),
            Sozialgebuehr(
                gebuehrText = "Abwesenheitsgeld",
                rvgText = "Nr. 7005 RVG",
                auslagenText = 0.00
            ),
        )
    }
}
