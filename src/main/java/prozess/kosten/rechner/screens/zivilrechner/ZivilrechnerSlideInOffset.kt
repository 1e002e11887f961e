/*
 * Provides a singleton (Int) -> Int function that returns a constant for any input.
 */
package prozess.kosten.rechner.screens.zivilrechner

object ZivilrechnerSlideInOffset : (Int) -> Int {
    /**
     * fullWidth is ignored, so 0 and 360 both yield 1000.
     */
    override fun invoke(fullWidth: Int): Int = 1000
}
