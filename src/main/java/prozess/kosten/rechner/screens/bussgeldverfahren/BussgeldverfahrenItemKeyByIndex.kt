/*
 * Turns an (index, item) key function into one that takes only the index.
 */
package prozess.kosten.rechner.screens.bussgeldverfahren

class BussgeldverfahrenItemKeyByIndex(
  private val key: Function2<Int, Any?, Any>,
  private val items: List<Any?>,
) : Function1<Int, Any> {
  public override operator fun invoke(index: Int): Any = key.invoke(index, items.get(index))
}
