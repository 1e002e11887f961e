package prozess.kosten.rechner.screens.strafrechner

/*
Liefert unabhängig vom übergebenen Wert immer 2000.
 */

internal object StrafrechnerSlideInOffset : (Int) -> Int
{
    // The argument is ignored, so the result is always 2000.
    override fun invoke(fullHeight: Int): Int {
        return 2000
    }
}
