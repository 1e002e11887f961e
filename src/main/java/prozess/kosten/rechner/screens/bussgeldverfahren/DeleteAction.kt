package prozess.kosten.rechner.screens.bussgeldverfahren

import prozess.kosten.rechner.viewmodels.bussgeldverfahren.viewModelBussgeldverfahren

/**
 * This is a class, not an object, because each instance carries its own row index to select before
 * deleting.
 */
internal class DeleteAction(
  private val index: Int,
) : Function0<Unit> {
  public override operator fun invoke() {
    // Select the row first so that delete() removes this entry.
    viewModelBussgeldverfahren.selectedIndexState.value = index
    viewModelBussgeldverfahren.delete()
  }
}
