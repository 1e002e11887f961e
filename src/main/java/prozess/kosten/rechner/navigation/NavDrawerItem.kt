/*
 * Defines the drawer destinations as singleton objects of one sealed class, each pairing a route
 * string, an icon resource id and a title. Because the class is sealed, a when over NavDrawerItem
 * can cover all nine items without an else branch.
 */
package prozess.kosten.rechner.navigation

import prozess.kosten.rechner.R

/**
 * All three properties are var on shared singleton objects, so assigning one changes it for every
 * holder of that item.
 */
sealed class NavDrawerItem(var route: String, var icon: Int, var title: String) {
    /**
     * Start passes 0 for icon, where every other item passes an R.drawable id.
     */
    object Start :
        NavDrawerItem(
            "start",
            0,
            "Start"
        )

    object Zivilrechner :
        NavDrawerItem(
            "zivilrechner",
            R.drawable.ic_menu_gavel,
            "Zivil- & Verwaltungsrecht"
        )

    object Strafrechner :
        NavDrawerItem(
            "strafrechner",
            R.drawable.ic_menu_handcuffs,
            "Verteidigergebühren"
        )

    object Bussgeldverfahren :
        NavDrawerItem(
            "bussgeldverfahren",
            R.drawable.ic_menu_shield,
            "Bußgeldverfahren"
        )

	object Sozialrechner :
		NavDrawerItem(
			"sozialrechner",
			R.drawable.ic_hand,
			"Sozialrecht"
		)

    object Verzugszinsrechner :
        NavDrawerItem(
            "verzugszinsrechner",
            R.drawable.ic_menu_clock,
            "Verzugszinsrechner"
        )

    object Ustrechner :
        NavDrawerItem(
            "ustrechner",
            R.drawable.ic_menu_coins,
            "USt-Rechner"
        )

    object Impressum :
        NavDrawerItem(
            "impressum",
            R.drawable.ic_menu_impressum,
            "Impressum"
        )
	
	object Datenschutz :
		NavDrawerItem(
			"datenschutz",
			R.drawable.ic_menu_lock,
			"Datenschutz"
		)
}
