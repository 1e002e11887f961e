package prozess.kosten.rechner.viewmodels.sozialrechner

/**
 * One shared instance for the whole app, so every screen reads the same state.
 */
var viewModelSozialrechner = SozialrechnerVM()
