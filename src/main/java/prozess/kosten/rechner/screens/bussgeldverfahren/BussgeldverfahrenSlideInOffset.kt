package prozess.kosten.rechner.screens.bussgeldverfahren

object BussgeldverfahrenSlideInOffset: (Int) -> Int {

    /**
     * Ignores the index; every call yields 2000.
     */
    override fun invoke(index: Int): Int {
        return 2000
    }
}
