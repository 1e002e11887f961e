package prozess.kosten.rechner.screens.strafrechner

import prozess.kosten.rechner.viewmodels.strafrechner.viewModelStrafrechner

/**
 * Selects the row at [index] and deletes it.
 */
internal class StrafrechnerDeleteAction(
  private val index: Int,
) : Function0<Unit> {
  override fun invoke() {
    // Each instance carries its own row index, and selection is written before delete runs.
    viewModelStrafrechner.selectedIndexState.value = index
    viewModelStrafrechner.delete()
  }
}
