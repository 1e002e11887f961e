package prozess.kosten.rechner.screens.sozialrechner

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

// Selects the entry at the given index, then deletes the selected entry
internal val deleteOnClick: (Int) -> () -> Unit = { index ->
        {
            // Must run first: swapping these lines calls delete() before this index is selected.
            viewModelSozialrechner.selectedIndexState.value = index
            viewModelSozialrechner.delete()
        }
    }
