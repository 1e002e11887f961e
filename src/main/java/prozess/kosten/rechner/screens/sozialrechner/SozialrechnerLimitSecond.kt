package prozess.kosten.rechner.screens.sozialrechner

internal object SozialrechnerLimitSecond : (Int) -> Int {
    /**
     * Returns 2000 for every input; minute is ignored.
     */
    override operator fun invoke(minute: Int) = 2_000
}
