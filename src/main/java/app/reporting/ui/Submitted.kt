/*
 * Shows the confirmation screen after a report is sent, with a title, a description, an
 * illustration and a button. The button's click is passed unchanged to onGotItClick. The screen
 * keeps no state of its own. Two spacers of equal weight split the free height around the image.
 */
package app.reporting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ContentStringRes
import app.resources.RatingStringRes
import textcomponents.Title
import button.PrimaryButton
import ui.theme.currentTypography
import ui.theme.getColors

@Composable
fun Submitted(
    onGotItClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier,
) {
    Title(text = stringResource(ContentStringRes.reportSubmittedTitle))
    Spacer(Modifier.height(12.dp))
    Text(
        text = stringResource(ContentStringRes.reportSubmittedDescription),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.currentTypography.body1.copy(MaterialTheme.getColors().textColors.primary),
    )
    // This spacer has weight 1f, the same as the spacer below the image, so the Column splits the
    // leftover height equally between them. For example, 200dp left over gives 100dp above and
    // 100dp below the image.
    Spacer(
        Modifier
            .weight(1f)
            .defaultMinSize(minHeight = 24.dp)
    )
    // A null contentDescription marks the illustration as decorative, so accessibility services
    // skip it.
    Image(
        painter = painterResource(RatingStringRes.reportSubmittedIllustration),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
    )
    Spacer(
        Modifier
            .weight(1f)
            .defaultMinSize(minHeight = 8.dp)
    )
    // In this Column, fillMaxWidth already makes the button span the width minus 16dp on each
    // side.
    PrimaryButton(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        text = stringResource(ContentStringRes.gotIt),
        onClick = onGotItClick,
    )
    // A fixed 30dp gap below the button, the same as on the SubmitReason screen.
    Spacer(Modifier.height(30.dp))
}
