package prozess.kosten.rechner.viewmodels.bussgeldverfahren

/**
 * One shared instance; every importer reads and writes the same state.
 */
var viewModelBussgeldverfahren = BussgeldverfahrenVM()
