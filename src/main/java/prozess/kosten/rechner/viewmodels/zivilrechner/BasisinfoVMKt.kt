@file:JvmName("BasisinfoVMKt")

package prozess.kosten.rechner.viewmodels.zivilrechner

/**
 * Single shared instance. Other view models use it together with the companion fields.
 */
var viewModelBasisinfo = BasisinfoVM()
