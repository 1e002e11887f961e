/*
 * A stateless click callback that forwards each invocation to the top-level view model's minus().
 */
package prozess.kosten.rechner.screens.strafrechner

import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

internal object StrafrechnerMinusButton : Function0<Unit> {
  override fun invoke() {
    viewModelStrafrechner.minus()
  }
}
