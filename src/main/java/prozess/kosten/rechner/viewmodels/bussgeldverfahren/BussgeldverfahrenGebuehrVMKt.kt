@file:JvmName("BussgeldverfahrenGebuehrVMKt")

package prozess.kosten.rechner.viewmodels.bussgeldverfahren

/**
 * One shared instance; JvmName fixes the Java-facing class name for callers.
 */
var viewModelBussgeldverfahrenGebuehr = BussgeldverfahrenGebuehrVM()
