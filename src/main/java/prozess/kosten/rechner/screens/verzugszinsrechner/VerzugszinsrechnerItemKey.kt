package prozess.kosten.rechner.screens.verzugszinsrechner

import prozess.kosten.rechner.models.Basiszinssatz

// Computes the key of the list entry at the given index
class VerzugszinsrechnerItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Basiszinssatz>
): (Int) -> Any {
    /**
     * Index must lie within items, or items[index] throws out of bounds.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
