/*
 * Click handler that forwards a minus press to viewModelSozialrechner.minus().
 */
package prozess.kosten.rechner.screens.sozialrechner

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

internal val minusOnClick: () -> Unit = {
        viewModelSozialrechner.minus()
    }
