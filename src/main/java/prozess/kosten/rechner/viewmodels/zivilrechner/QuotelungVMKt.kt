@file:JvmName("QuotelungVMKt")

package prozess.kosten.rechner.viewmodels.zivilrechner

/**
 * Single shared instance, so all screens read the same state.
 */
var viewModelQuotelung = QuotelungVM()
