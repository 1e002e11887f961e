/*
 * A stateless click handler; each call delegates to the view model's plus action.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

internal object PlusClick : Function0<Unit> {
  public override operator fun invoke() {
    viewModelBussgeldverfahren.plus()
  }
}
