/*
 * Holds the Compose lambdas for this screen's controls: two icon-only button bodies and a column
 * with two fee options and two buttons. Every click goes to its own action object. Each action
 * writes or calls the shared viewModelSozialrechner and then clears keyboard focus. Both options
 * read their selected state from the view model's isRVG2013State and isRVG2021State.
 */
package prozess.kosten.rechner.screens.sozialrechner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HideSource
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

import prozess.kosten.rechner.viewmodels.sozialrechner.viewModelSozialrechner

object ComposableSingletonsSozialrechner {

    /**
     * The icon has a null content description, so accessibility services give this button no
     * spoken label from it.
     */
    val fillGebuehrenButtonContent: @Composable RowScope.() -> Unit = {

        Icon(imageVector = Icons.Filled.TextSnippet, contentDescription = null)

    }

    val deleteAllButtonContent: @Composable RowScope.() -> Unit = {

        Icon(imageVector = Icons.Filled.HideSource, contentDescription = null)

    }

    /**
     * Content of the screen's AnimatedVisibility. The remembered state survives recomposition but
     * starts fresh whenever this content re-enters composition; the fee options show the view
     * model's flags.
     */
    val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {

        val focusManager = LocalFocusManager.current

        val gebuehrenState = remember { MutableTransitionState(false) }

        val rvg2013Checked = viewModelSozialrechner.isRVG2013State

        val rvg2021Checked = viewModelSozialrechner.isRVG2021State

        Column {

            // each fee option reacts to a click on the row and on the radio button itself
            Row(Modifier.selectable(selected = rvg2013Checked.value, onClick = SelectRvg2013LabelAction(rvg2013Checked, focusManager))) {

                // The radio button's action repeats the row's steps, so a click on either one
                // selects 2013 and clears 2021.
                RadioButton(selected = rvg2013Checked.value, onClick = SelectRvg2013RadioAction(rvg2013Checked, focusManager))

            }

            // Picking 2021 sets isRVG2021State to true and isRVG2013State to false, so only one of
            // the two rows shows as selected.
            Row(Modifier.selectable(selected = rvg2021Checked.value, onClick = SelectRvg2021LabelAction(rvg2021Checked, focusManager))) {

                RadioButton(selected = rvg2021Checked.value, onClick = SelectRvg2021RadioAction(rvg2021Checked, focusManager))

            }

            // gebuehrenState is remembered in this content and is handed only to
            // FillGebuehrenAction, which sets its target to true.
            Button(onClick = FillGebuehrenAction(focusManager, gebuehrenState), content = fillGebuehrenButtonContent)

            // Only the focus manager is passed in; all clearing goes through the view model's
            // deleteAll.
            Button(onClick = DeleteAllAction(focusManager), content = deleteAllButtonContent)

        }

    }

}
