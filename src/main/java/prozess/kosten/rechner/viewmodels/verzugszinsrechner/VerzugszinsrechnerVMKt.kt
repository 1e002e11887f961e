package prozess.kosten.rechner.viewmodels.verzugszinsrechner

/**
 * One instance at file level: every reader shares its state until clear() resets it.
 */
var viewModelVerzugszinsrechner = VerzugszinsrechnerVM()
