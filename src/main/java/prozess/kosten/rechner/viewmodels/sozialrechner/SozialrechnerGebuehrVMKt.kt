package prozess.kosten.rechner.viewmodels.sozialrechner

/**
 * One shared instance for the whole app, so every screen sees the same list and selection.
 */
var viewModelSozialrechnerGebuehr = SozialrechnerGebuehr()
