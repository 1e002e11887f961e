/*
 * Fixed set of four tabs, each pairing a title string with the composable lambda that draws its
 * screen.
 */
package prozess.kosten.rechner.screens.zivilrechner

import androidx.compose.runtime.Composable

/**
 * The private constructor allows only the nested objects; each is a singleton, so changing its var
 * title or screen affects every user.
 */
public sealed class TabItem
private constructor(
  public var title: String,
  public var screen: @Composable() () -> Unit,
) {
  public object Basisinfo : TabItem("BASISANGABEN", { BasisinfoScreen() })

  public object Ausger : TabItem("AUSSERGERICHTLICH", { AusgerScreen() })

  public object Mahnverfahren : TabItem("MAHNVERFAHREN", { MahnverfahrenScreen() })

  public object Gerichtsverfahren : TabItem("GERICHTSVERFAHREN", { GerichtsverfahrenScreen() })
}
