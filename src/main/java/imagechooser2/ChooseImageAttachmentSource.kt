/*
 * Lays out a picker for where an image attachment comes from: a close button at the top right,
 * then a take-photo row and a photo-library row, each wired straight to a caller callback. It
 * holds no state, so the caller decides what each choice opens and when the picker goes away.
 */
package imagechooser2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import resources.ContentStringRes
import resources.ImageRes
import button.CircularButton
import listitem.ListItemButton

@Composable
fun ChooseImageAttachmentSource(
    onCloseClicked: () -> Unit,
    onTakePhotoClicked: () -> Unit,
    onPhotoLibraryClicked: () -> Unit
) {
    // wrapContentHeight makes the column only as tall as its content, and the navigation bar and
    // keyboard insets keep the last row clear of the system bars and the on-screen keyboard.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .navigationBarsPadding()
            .imePadding()
    ) {
        CircularButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    top = 8.dp, end = 16.dp
                ),
            icon = ImageRes.iconClose,
            onClick = onCloseClicked
        )
        ListItemButton(
            text = stringResource(ContentStringRes.takePhoto),
            onClick = onTakePhotoClicked,
            modifier = Modifier.padding(top = 4.dp),
            iconRes = ImageRes.iconTakePhoto
        )
        ListItemButton(
            text = stringResource(ContentStringRes.photoLibrary),
            onClick = onPhotoLibraryClicked,
            modifier = Modifier.padding(bottom = 20.dp),
            iconRes = ImageRes.iconPhotoLibrary
        )
    }
}
