package prozess.kosten.rechner.screens.sozialrechner

// Maps a list position to the key of the item at that position
fun <T> itemsIndexedKey(key: (Int, T) -> Any, items: List<T>): (Int) -> Any = { index: Int ->
        key(index, items[index])
    }
