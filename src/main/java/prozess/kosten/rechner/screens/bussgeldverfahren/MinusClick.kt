/*
 * A stateless click handler; each call delegates to the view model's minus action.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

internal object MinusClick : Function0<Unit> {
  public override operator fun invoke() {
    viewModelBussgeldverfahren.minus()
  }
}
