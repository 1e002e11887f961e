package prozess.kosten.rechner.screens.strafrechner

/**
 * Maps a list position to the key that [key] computes for the item at that position in [items].
 */
class StrafrechnerItemKeyByIndex(
  private val key: Function2<Int, Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * Throws IndexOutOfBoundsException for an index outside items; index 2 passes items[2] to key.
   */
  override fun invoke(index: Int): Any? = key.invoke(index, this.items[index])
}
