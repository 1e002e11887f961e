package prozess.kosten.rechner.viewmodels.zivilrechner

/**
 * A single file-level instance, so every screen that uses it shares the same state, and the
 * entries remain while the process runs.
 */
var viewModelMahnverfahren = MahnverfahrenVM()
