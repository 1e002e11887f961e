/*
 * Builds and holds, in Compose snapshot state, a fixed table of fee rows keyed to RVG item
 * numbers, grouped under header rows, plus the position of the row the user picked. One shared
 * instance lives in a top-level property, so every reader of that property works on the same list
 * and selection. The list starts empty and gets its rows only when fillGebuehrenListe runs, which
 * also clears the selection. Each row either names a section through its header or carries the
 * amounts for one item, with separate figures for the anwalt and gegner sides.
 */
package prozess.kosten.rechner.viewmodels.strafrechner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import prozess.kosten.rechner.models.Verteidigergebuehr

/**
 * Declared as var rather than val, so any code can swap in a new instance. Code that kept a
 * reference to the old instance keeps its list and selection. The instance is created with an
 * empty list on first access to this file's top-level properties, before anyone fills it.
 */
var viewModelStrafrechnerGebuehr = StrafrechnerGebuehrVM()

/**
 * Holds two separate state objects: the row list and a selected position. Nothing ties the index
 * to the list's length. Keeping the index valid is left to fillGebuehrenListe, which resets it,
 * and to whoever sets it.
 */
class StrafrechnerGebuehrVM {

    // Empty until fillGebuehrenListe runs. SnapshotStateList lets Compose observe adds and removes
    // on this list object. The property itself is a plain var, though, so a replacement list is
    // seen only by code that reads listState again. Code that held on to the earlier list keeps
    // the old rows. Header rows sit in this same list, so every position counts them.
    var listState: SnapshotStateList<Verteidigergebuehr> = mutableStateListOf()
    // Holds a position in listState, not a row identity, and -1 stands for no selection. Because
    // headers take positions, index 0 after filling is the "ALLGEMEINE GEBÜHREN" header and index
    // 1 the Grundgebühr row. Valid positions run from 0 to 41. MutableState makes Compose readers
    // recompose when the selection changes.
    var selectedIndexState: MutableState<Int> = mutableStateOf(-1) // -1 --> nothing selected

    // Takes no input and has no failure path. Each call discards the previous list, together with
    // any edits made to it, and yields the same 42 rows in the same order: 9 headers and 33 fee
    // rows. The 4141 row sets no amounts at all and relies on whatever defaults the
    // Verteidigergebuehr constructor supplies.
    fun fillGebuehrenListe() {
        // Cleared before the swap because the old index points into the list about to be replaced.
        // If it were kept, it would select whatever row happens to sit at that position in the new
        // list.
        selectedIndexState.value = -1

        // Header-only rows mark sections. Range rows set EZ, VZ, AZ and Gesamt amounts for both
        // sides, plus EZ and Gesamt Haft variants, and vvgAuslagen names the following "(Haft)"
        // item. Erhöhung and later rows set only Festbetrag and repeat vvgArt in vvgAuslagen. EZ
        // and Gesamt take Float literals, while VZ, AZ and Festbetrag take Double. In every range
        // row the Haft EZ equals EZ, and the Haft Gesamt is Gesamt times 1.25, whole-rounded for
        // anwalt. For example, gegner 360 gives 450, and anwalt 319 gives 398.75, stored as 399.
        // Each second Erhöhung doubles the first, as in 121 and 242.
        listState = mutableStateListOf(
            Verteidigergebuehr(
                header = "--- ALLGEMEINE GEBÜHREN ---"
            ),
            Verteidigergebuehr(
                description = "Grundgebühr", vvgArt = "Nr. 4100 RVG", vvgAuslagen = "Nr. 4101 RVG (Haft)",
                anwaltEZpro = 44.0f, anwaltVZpro = 176.0, anwaltAZpro = 216.0, anwaltGesamtpro = 396.0f,
                anwaltEZproHaft = 44.0f, anwaltGesamtproHaft = 495.0f,
                gegnerEZpro = 40.0f, gegnerVZpro = 160.0, gegnerAZpro = 192.0, gegnerGesamtpro = 360.0f,
                gegnerEZproHaft = 40.0f, gegnerGesamtproHaft = 450.0f,
            ),
            Verteidigergebuehr(
                description = "Terminsgebühr", vvgArt = "Nr. 4102 RVG", vvgAuslagen = "Nr. 4103 RVG (Haft)",
                anwaltEZpro = 44.0f, anwaltVZpro = 150.0, anwaltAZpro = 183.0, anwaltGesamtpro = 330.0f,
                anwaltEZproHaft = 44.0f, anwaltGesamtproHaft = 413.0f,
                gegnerEZpro = 40.0f, gegnerVZpro = 136.0, gegnerAZpro = 166.0, gegnerGesamtpro = 300.0f,
                gegnerEZproHaft = 40.0f, gegnerGesamtproHaft = 375.0f,
            ),
            Verteidigergebuehr(
                header = "--- VORBER. VERFAHREN ---",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr", vvgArt = "Nr. 4104 RVG", vvgAuslagen = "Nr. 4105 RVG (Haft)",
                anwaltEZpro = 44.0f, anwaltVZpro = 145.0, anwaltAZpro = 177.0, anwaltGesamtpro = 319.0f,
                anwaltEZproHaft = 44.0f, anwaltGesamtproHaft = 399.0f,
                gegnerEZpro = 40.0f, gegnerVZpro = 132.0, gegnerAZpro = 161.0, gegnerGesamtpro = 290.0f,
                gegnerEZproHaft = 40.0f, gegnerGesamtproHaft = 362.5f,
            ),
            Verteidigergebuehr(
                header = "--- AMTSGERICHT ---",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr", vvgArt = "Nr. 4106 RVG", vvgAuslagen = "Nr. 4107 RVG (Haft)",
                anwaltEZpro = 44.0f, anwaltVZpro = 145.0, anwaltAZpro = 177.0, anwaltGesamtpro = 319.0f,
                anwaltEZproHaft = 44.0f, anwaltGesamtproHaft = 399.0f,
                gegnerEZpro = 40.0f, gegnerVZpro = 132.0, gegnerAZpro = 161.0, gegnerGesamtpro = 290.0f,
                gegnerEZproHaft = 40.0f, gegnerGesamtproHaft = 362.5f,
            ),
            Verteidigergebuehr(
                description = "Terminsgebühr", vvgArt = "Nr. 4108 RVG", vvgAuslagen = "Nr. 4109 RVG (Haft)",
                anwaltEZpro = 77.0f, anwaltVZpro = 242.0, anwaltAZpro = 295.0, anwaltGesamtpro = 528.0f,
                anwaltEZproHaft = 77.0f, anwaltGesamtproHaft = 660.0f,
                gegnerEZpro = 70.0f, gegnerVZpro = 220.0, gegnerAZpro = 268.0, gegnerGesamtpro = 480.0f,
                gegnerEZproHaft = 70.0f, gegnerGesamtproHaft = 600.0f,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4110 RVG", vvgAuslagen = "Nr. 4110 RVG",
                anwaltFestbetrag = 121.0, gegnerFestbetrag = 110.0,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4111 RVG", vvgAuslagen = "Nr. 4111 RVG",
                anwaltFestbetrag = 242.0, gegnerFestbetrag = 220.0,
            ),
            Verteidigergebuehr(
                header = "--- STRAFKAMMER ---",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr", vvgArt = "Nr. 4112 RVG", vvgAuslagen = "Nr. 4113 RVG (Haft)",
                anwaltEZpro = 55.0f, anwaltVZpro = 163.0, anwaltAZpro = 198.0, anwaltGesamtpro = 352.0f,
                anwaltEZproHaft = 55.0f, anwaltGesamtproHaft = 440.0f,
                gegnerEZpro = 50.0f, gegnerVZpro = 148.0, gegnerAZpro = 180.0, gegnerGesamtpro = 320.0f,
                gegnerEZproHaft = 50.0f, gegnerGesamtproHaft = 400.0f,
            ),
            Verteidigergebuehr(
                description = "Terminsgebühr", vvgArt = "Nr. 4114 RVG", vvgAuslagen = "Nr. 4115 RVG (Haft)",
                anwaltEZpro = 88.0f, anwaltVZpro = 282.0, anwaltAZpro = 343.0, anwaltGesamtpro = 616.0f,
                anwaltEZproHaft = 88.0f, anwaltGesamtproHaft = 770.0f,
                gegnerEZpro = 80.0f, gegnerVZpro = 256.0, gegnerAZpro = 312.0, gegnerGesamtpro = 560.0f,
                gegnerEZproHaft = 80.0f, gegnerGesamtproHaft = 700.0f,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4116 RVG", vvgAuslagen = "Nr. 4116 RVG",
                anwaltFestbetrag = 141.0, gegnerFestbetrag = 128.0,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4117 RVG", vvgAuslagen = "Nr. 4117 RVG",
                anwaltFestbetrag = 282.0, gegnerFestbetrag = 256.0,
            ),
            Verteidigergebuehr(
                header = "--- OLG, SCHWURGERICHT U.A. ---",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr", vvgArt = "Nr. 4118 RVG", vvgAuslagen = "Nr. 4119 RVG (Haft)",
                anwaltEZpro = 110.0f, anwaltVZpro = 348.0, anwaltAZpro = 424.0, anwaltGesamtpro = 759.0f,
                anwaltEZproHaft = 110.0f, anwaltGesamtproHaft = 949.0f,
                gegnerEZpro = 100.0f, gegnerVZpro = 316.0, gegnerAZpro = 385.0, gegnerGesamtpro = 690.0f,
                gegnerEZproHaft = 100.0f, gegnerGesamtproHaft = 862.5f,
            ),
            Verteidigergebuehr(
                description = "Terminsgebühr", vvgArt = "Nr. 4120 RVG", vvgAuslagen = "Nr. 4121 RVG (Haft)",
                anwaltEZpro = 143.0f, anwaltVZpro = 466.0, anwaltAZpro = 569.0, anwaltGesamtpro = 1023.0f,
                anwaltEZproHaft = 143.0f, anwaltGesamtproHaft = 1279.0f,
                gegnerEZpro = 130.0f, gegnerVZpro = 424.0, gegnerAZpro = 517.0, gegnerGesamtpro = 930.0f,
                gegnerEZproHaft = 130.0f, gegnerGesamtproHaft = 1162.5f,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4122 RVG", vvgAuslagen = "Nr. 4122 RVG",
                anwaltFestbetrag = 233.0, gegnerFestbetrag = 212.0,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4123 RVG", vvgAuslagen = "Nr. 4123 RVG",
                anwaltFestbetrag = 466.0, gegnerFestbetrag = 424.0,
            ),
            Verteidigergebuehr(
                header = "--- BERUFUNG ---",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr", vvgArt = "Nr. 4124 RVG", vvgAuslagen = "Nr. 4125 RVG (Haft)",
                anwaltEZpro = 88.0f, anwaltVZpro = 282.0, anwaltAZpro = 343.0, anwaltGesamtpro = 616.0f,
                anwaltEZproHaft = 88.0f, anwaltGesamtproHaft = 770.0f,
                gegnerEZpro = 80.0f, gegnerVZpro = 256.0, gegnerAZpro = 312.0, gegnerGesamtpro = 560.0f,
                gegnerEZproHaft = 80.0f, gegnerGesamtproHaft = 700.0f,
            ),
            Verteidigergebuehr(
                description = "Terminsgebühr", vvgArt = "Nr. 4126 RVG", vvgAuslagen = "Nr. 4127 RVG (Haft)",
                anwaltEZpro = 88.0f, anwaltVZpro = 282.0, anwaltAZpro = 343.0, anwaltGesamtpro = 616.0f,
                anwaltEZproHaft = 88.0f, anwaltGesamtproHaft = 770.0f,
                gegnerEZpro = 80.0f, gegnerVZpro = 256.0, gegnerAZpro = 312.0, gegnerGesamtpro = 560.0f,
                gegnerEZproHaft = 80.0f, gegnerGesamtproHaft = 700.0f,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4128 RVG", vvgAuslagen = "Nr. 4128 RVG",
                anwaltFestbetrag = 141.0, gegnerFestbetrag = 128.0,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4129 RVG", vvgAuslagen = "Nr. 4129 RVG",
                anwaltFestbetrag = 282.0, gegnerFestbetrag = 256.0,
            ),
            Verteidigergebuehr(
                header = "--- REVISION ---",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr", vvgArt = "Nr. 4130 RVG", vvgAuslagen = "Nr. 4131 RVG (Haft)",
                anwaltEZpro = 132.0f, anwaltVZpro = 541.0, anwaltAZpro = 663.0, anwaltGesamtpro = 1221.0f,
                anwaltEZproHaft = 132.0f, anwaltGesamtproHaft = 1526.0f,
                gegnerEZpro = 120.0f, gegnerVZpro = 492.0, gegnerAZpro = 603.0, gegnerGesamtpro = 1110.0f,
                gegnerEZproHaft = 120.0f, gegnerGesamtproHaft = 1387.5f,
            ),
            Verteidigergebuehr(
                description = "Terminsgebühr", vvgArt = "Nr. 4132 RVG", vvgAuslagen = "Nr. 4133 RVG (Haft)",
                anwaltEZpro = 132.0f, anwaltVZpro = 300.0, anwaltAZpro = 361.0, anwaltGesamtpro = 616.0f,
                anwaltEZproHaft = 132.0f, anwaltGesamtproHaft = 770.0f,
                gegnerEZpro = 120.0f, gegnerVZpro = 272.0, gegnerAZpro = 328.0, gegnerGesamtpro = 560.0f,
                gegnerEZproHaft = 120.0f, gegnerGesamtproHaft = 700.0f,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4134 RVG", vvgAuslagen = "Nr. 4134 RVG",
                anwaltFestbetrag = 150.0, gegnerFestbetrag = 136.0,
            ),
            Verteidigergebuehr(
                description = "Erhöhung", vvgArt = "Nr. 4135 RVG", vvgAuslagen = "Nr. 4135 RVG",
                anwaltFestbetrag = 300.0, gegnerFestbetrag = 272.0,
            ),
            Verteidigergebuehr(
                header = "--- ZUSÄTZLICHE GEBÜHREN ---",
            ),
            Verteidigergebuehr(
                description = "Zusätzliche Gebühr", vvgArt = "Nr. 4141 RVG", vvgAuslagen = "Nr. 4141 RVG",
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr ", vvgArt = "Nr. 4142 RVG", vvgAuslagen = "Nr. 4142 RVG",
                anwaltFestbetrag = 1.0, gegnerFestbetrag = 1.0,
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr ", vvgArt = "Nr. 4143 RVG", vvgAuslagen = "Nr. 4143 RVG",
                anwaltFestbetrag = 2.0, gegnerFestbetrag = 2.0,
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr ", vvgArt = "Nr. 4144 RVG", vvgAuslagen = "Nr. 4144 RVG",
                anwaltFestbetrag = 2.5, gegnerFestbetrag = 2.5,
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr ", vvgArt = "Nr. 4145 RVG", vvgAuslagen = "Nr. 4145 RVG",
                anwaltFestbetrag = 0.5, gegnerFestbetrag = 0.5,
            ),
            Verteidigergebuehr(
                description = "Verfahrensgebühr ", vvgArt = "Nr. 4146 RVG", vvgAuslagen = "Nr. 4146 RVG",
                anwaltFestbetrag = 1.5, gegnerFestbetrag = 1.5,
            ),
            Verteidigergebuehr(
                header = "--- AUSLAGEN ---",
            ),
            Verteidigergebuehr(
                description = "Auslagenpauschale", vvgArt = "Nr. 7002 RVG", vvgAuslagen = "Nr. 7002 RVG",
                anwaltFestbetrag = 20.0, gegnerFestbetrag = 20.0,
            ),
            Verteidigergebuehr(
                description = "Fahrtkosten", vvgArt = "Nr. 7003 RVG", vvgAuslagen = "Nr. 7003 RVG",
                anwaltFestbetrag = 0.0, gegnerFestbetrag = 0.0,
            ),
            Verteidigergebuehr(
                description = "Fahrtkosten", vvgArt = "Nr. 7004 RVG", vvgAuslagen = "Nr. 7004 RVG",
                anwaltFestbetrag = 0.0, gegnerFestbetrag = 0.0,
            ),
            Verteidigergebuehr(
                description = "Abwesenheitsgeld", vvgArt = "Nr. 7005 RVG", vvgAuslagen = "Nr. 7005 RVG",
                anwaltFestbetrag = 0.0, gegnerFestbetrag = 0.0,
            ),
        )
    }
}
