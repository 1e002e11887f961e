/*
 * A stateless click callback that forwards each invocation to the view model's plus().
 */
package prozess.kosten.rechner.screens.strafrechner

import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal object StrafrechnerPlusButton : Function0<Unit> {
  override fun invoke() {
    viewModelStrafrechner.plus()
  }
}
