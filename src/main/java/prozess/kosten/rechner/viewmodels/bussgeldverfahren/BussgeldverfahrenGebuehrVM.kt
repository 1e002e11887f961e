/*
 * Holds the fee catalogue for the fine-proceedings defence screen as Compose state: a list of
 * Verteidigergebuehr rows and the index of the chosen row, where -1 means no row is chosen.
 * fillGebuehrenListe clears the selection and then builds the whole list anew. The list groups fee
 * rows under headline-only entries, which act as section markers. The field starts empty, so
 * fillGebuehrenListe has to run before the list is shown.
 */
package prozess.kosten.rechner.viewmodels.bussgeldverfahren

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import prozess.kosten.rechner.models.Verteidigergebuehr

/**
 * One shared instance; every caller reads and writes the same list and selection.
 */
var viewModelBussgeldverfahrenGebuehr = BussgeldverfahrenGebuehrVM()

class BussgeldverfahrenGebuehrVM {

    // Starts empty and is filled only by fillGebuehrenListe. That method assigns a new list object
    // to this field, so code must read the field again after the call rather than keep a reference
    // taken earlier.
    var listState = mutableStateListOf<Verteidigergebuehr>()

    // Index into listState of the chosen row. The value -1 means nothing is chosen; it is both the
    // start value and the value set on each refill.
    var selectedIndexState = mutableStateOf(-1)

    fun fillGebuehrenListe() {
        // The selection is reset before the rebuild so that an index from the old list cannot
        // point at a different or missing row of the new one.
        selectedIndexState.value = -1
        // Rows built with only a headline are section markers. The other rows pass a title and a
        // regulation number, followed by positional values whose meaning comes from the
        // Verteidigergebuehr constructor. Rows built only with named arguments keep every other
        // value at the constructor defaults.
        listState = mutableStateListOf(
            Verteidigergebuehr(headline = "--- ALLGEMEINE GEBÜHREN ---"),
            Verteidigergebuehr(null, "Grundgebühr", "Nr. 5100 RVG", null, 0.0, 0.0, 33f, 187f, 0f, 0f, 88.0, 0.0, 0.0, 30f, 170f, 0f, 0f, 80.0),
            Verteidigergebuehr(headline = "--- VERWALTUNGSVERFAHREN ---"),
            Verteidigergebuehr(null, "Verfahrensgebühr (bis 60 €)", "Nr. 5101 RVG", null, 0.0, 0.0, 22f, 121f, 0f, 0f, 54.0, 0.0, 0.0, 20f, 110f, 0f, 0f, 52.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5102 RVG", null, 0.0, 0.0, 22f, 121f, 0f, 0f, 54.0, 0.0, 0.0, 20f, 110f, 0f, 0f, 52.0),
            Verteidigergebuehr(null, "Verfahrensgebühr (60 bis 5000 €)", "Nr. 5103 RVG", null, 0.0, 0.0, 33f, 319f, 0f, 0f, 141.0, 0.0, 0.0, 30f, 290f, 0f, 0f, 128.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5104 RVG", null, 0.0, 0.0, 33f, 319f, 0f, 0f, 141.0, 0.0, 0.0, 30f, 290f, 0f, 0f, 128.0),
            Verteidigergebuehr(null, "Verfahrensgebühr (mehr als 5000 €)", "Nr. 5105 RVG", null, 0.0, 0.0, 44f, 330f, 0f, 0f, 150.0, 0.0, 0.0, 40f, 300f, 0f, 0f, 136.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5106 RVG", null, 0.0, 0.0, 44f, 330f, 0f, 0f, 150.0, 0.0, 0.0, 40f, 300f, 0f, 0f, 136.0),
            Verteidigergebuehr(headline = "--- VERFAHREN IM ERSTEN RECHTSZUG ---"),
            Verteidigergebuehr(null, "Verfahrensgebühr (bis 60 €)", "Nr. 5107 RVG", null, 0.0, 0.0, 22f, 121f, 0f, 0f, 54.0, 0.0, 0.0, 20f, 110f, 0f, 0f, 52.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5108 RVG", null, 0.0, 0.0, 22f, 264f, 0f, 0f, 114.0, 0.0, 0.0, 20f, 240f, 0f, 0f, 104.0),
            Verteidigergebuehr(null, "Verfahrensgebühr (60 bis 5000 €)", "Nr. 5109 RVG", null, 0.0, 0.0, 33f, 319f, 0f, 0f, 141.0, 0.0, 0.0, 30f, 290f, 0f, 0f, 128.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5110 RVG", null, 0.0, 0.0, 44f, 517f, 0f, 0f, 224.0, 0.0, 0.0, 40f, 470f, 0f, 0f, 204.0),
            Verteidigergebuehr(null, "Verfahrensgebühr (mehr als 5000 €)", "Nr. 5111 RVG", null, 0.0, 0.0, 55f, 385f, 0f, 0f, 176.0, 0.0, 0.0, 50f, 350f, 0f, 0f, 160.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5112 RVG", null, 0.0, 0.0, 88f, 616f, 0f, 0f, 282.0, 0.0, 0.0, 80f, 560f, 0f, 0f, 256.0),
            Verteidigergebuehr(headline = "--- RECHTSBESCHWERDEVERFAHREN ---"),
            Verteidigergebuehr(null, "Verfahrensgebühr", "Nr. 5113 RVG", null, 0.0, 0.0, 88f, 616f, 0f, 0f, 282.0, 0.0, 0.0, 80f, 560f, 0f, 0f, 256.0),
            Verteidigergebuehr(null, "Terminsgebühr", "Nr. 5114 RVG", null, 0.0, 0.0, 88f, 616f, 0f, 0f, 282.0, 0.0, 0.0, 80f, 560f, 0f, 0f, 256.0),
            Verteidigergebuehr(headline = "--- ZUSÄTZLICHE GEBÜHREN ---"),
            Verteidigergebuehr(name = "Zusätzliche Gebühr", paragraph = "Nr. 5115 RVG"),
            Verteidigergebuehr(null, "Verfahrensgebühr", "Nr. 5116 RVG", null, 0.0, 1.0, 0f, 0f, 0f, 0f, 0.0, 0.0, 1.0),
            Verteidigergebuehr(headline = "--- AUSLAGEN ---"),
            Verteidigergebuehr(null, "Auslagenpauschale", "Nr. 7002 RVG", "Nr. 7002 RVG", 0.0, 20.0, 0f, 0f, 0f, 0f, 0.0, 0.0, 20.0),
            Verteidigergebuehr(name = "Fahrtkosten", paragraph = "Nr. 7003 RVG", bezugsname = "Nr. 7003 RVG"),
            Verteidigergebuehr(name = "Fahrtkosten", paragraph = "Nr. 7004 RVG", bezugsname = "Nr. 7004 RVG"),
            Verteidigergebuehr(name = "Abwesenheitsgeld", paragraph = "Nr. 7005 RVG", bezugsname = "Nr. 7005 RVG")
        )
    }

}
