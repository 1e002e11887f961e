package prozess.kosten.rechner.viewmodels.strafrechner

/**
 * One instance shared by every caller of this property. Assigning a new one replaces the table and
 * selection for all of them.
 */
var viewModelStrafrechnerGebuehr = StrafrechnerGebuehrVM()
