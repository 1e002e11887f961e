package prozess.kosten.rechner.viewmodels.strafrechner

/**
 * One instance shared by every caller. Reassigning it changes the object that all later reads see.
 */
var viewModelStrafrechner = StrafrechnerVM()
