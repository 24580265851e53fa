/*
 * Shows a modal dialog that explains why the camera permission is needed and offers two actions: a
 * primary button that calls onSettingsClick and a cancel button that calls onDismissRequest. The
 * dialog holds no state, so the caller decides when it is shown and what either callback does,
 * including whether it is hidden afterwards.
 */
package imagechooser2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import resources.ContentStringRes
import ui.theme.currentTypography
import ui.theme.getColors
import button.PrimaryButton
import button.showSecondaryButton

@Composable
fun CameraPermissionDialog(
    onSettingsClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Turning off the platform default width lets the Surface set its own size. widthIn caps it at
    // 494dp, and the padding comes after that cap. Surface draws its shape and color after the
    // given modifier, so the 16dp acts as a margin, leaving a card at most 494 - 32 = 462dp wide.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        // Foreground component
        Surface(
            modifier = Modifier
                .widthIn(max = 494.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.getColors.backgroundColors.primary
        ) {
            // Content sits 24dp inside the card, left-aligned and stacked from the top, with
            // spacers of 8dp, 24dp and 8dp between the items.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title text component
                Text(
                    modifier = Modifier,
                    text = stringResource(id = ContentStringRes.cameraPermissionTitle),
                    style = MaterialTheme.currentTypography.title2.copy(color = MaterialTheme.getColors.textColors.primary)
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Description text component
                Text(
                    modifier = Modifier,
                    text = stringResource(id = ContentStringRes.cameraPermissionDescription),
                    style = MaterialTheme.currentTypography.body1.copy(color = MaterialTheme.getColors.textColors.primary)
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Primary button component
                PrimaryButton(
                    text = stringResource(id = ContentStringRes.settingsButton),
                    onClick = onSettingsClick
                )

                // Cancel reuses onDismissRequest, so it acts like a back press or an outside tap,
                // which the default dialog properties also send to that callback.
                Spacer(modifier = Modifier.height(8.dp))

                // Secondary button component
                showSecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    text = stringResource(id = ContentStringRes.cancelButton),
                    onClick = onDismissRequest
                )
            }
        }
    }
}
