package prozess.kosten.rechner.screens.sozialrechner

internal object SozialrechnerSlideInOffset : (Int) -> Int {
    /**
     * Returns 2000 for every input; fullHeight is ignored.
     */
    override operator fun invoke(fullHeight: Int) = 2_000
}
