package prozess.kosten.rechner.screens

/* Maps an item index to the key of the item at that index */
class PickerItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: Array<Any?>
) : (Int) -> Any {

    /**
     * The key receives both the index and the element. An index outside items throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
