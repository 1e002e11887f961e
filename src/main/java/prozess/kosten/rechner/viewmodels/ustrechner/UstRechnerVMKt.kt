@file:JvmName("UstRechnerVMKt")

package prozess.kosten.rechner.viewmodels.ustrechner

/**
 * Top-level, so every caller shares this one instance and its field values.
 */
var viewModelUstRechner = UstRechnerVM()
