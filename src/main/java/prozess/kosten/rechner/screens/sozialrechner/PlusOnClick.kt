/*
 * Click handler that forwards a plus press to viewModelSozialrechner.plus().
 */
package prozess.kosten.rechner.screens.sozialrechner

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

internal val plusOnClick: () -> Unit = {
        viewModelSozialrechner.plus()
    }
