package prozess.kosten.rechner.screens.bussgeldverfahren

object BussgeldverfahrenSlideOutOffset: (Int) -> Int {

    /**
     * Ignores fullHeight; every call yields 2000.
     */
    override fun invoke(fullHeight: Int): Int {
        return 2000
    }
}
