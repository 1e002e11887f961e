/*
 * Shows the app logo above the app name as one block centred on the screen.
 */
package prozess.kosten.rechner.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import prozess.kosten.rechner.R

@Composable
fun StartScreen(){
    // fillMaxSize followed by wrapContentSize(Center) makes the column take the whole screen, then
    // centres its measured content within that space.
    Column(
        modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)
    ) {
        // The logo is capped at 100 dp tall while spanning the full width, and the app name is its
        // accessibility description.
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.height(100.dp).fillMaxWidth()
        )
        // Padding and horizontal centring keep the name under the logo, and textAlign centres each
        // line if the name wraps.
        Text(
            stringResource(R.string.app_name),
            modifier = Modifier.padding(12.dp).align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center
        )
    }

}
