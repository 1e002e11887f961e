@file:JvmName("GerichtsverfahrenVMKt")

package prozess.kosten.rechner.viewmodels.zivilrechner

import prozess.kosten.rechner.models.Quotelung

/**
 * Shared instance that BasisinfoVM.calculate refreshes when PKH is selected.
 */
var viewModelGerichtsverfahren = GerichtsverfahrenVM()

// shared here, since the quotelung is needed throughout the app
var quotelungData = Quotelung()
