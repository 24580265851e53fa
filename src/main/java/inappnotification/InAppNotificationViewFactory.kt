/*
 * Builds the Compose view that the notification manager adds to an activity's content frame. The
 * view keeps a snackbar host state and shows one indefinite snackbar carrying the notification
 * body. Inside the host it renders the notification's title, body and avatar, and forwards dismiss
 * and click to the listener.
 */
package inappnotification

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.notification.inapp.InAppNotification
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import snackbar.ConverseSnackbarHost

object InAppNotificationViewFactory {

    fun createView(
        context: Context,
        params: InAppNotificationParams,
        listener: InAppNotificationListener,
    ): View {
        return ComposeView(context).apply {
            setContent {
                val snackbarHostState = remember { SnackbarHostState() }

                // Runs when the view first composes and again only if params change; Indefinite
                // keeps the snackbar up until it is dismissed instead of timing out.
                LaunchedEffect(params) {
                    snackbarHostState.showSnackbar(
                        message = params.body,
                        duration = SnackbarDuration.Indefinite,
                    )
                }

                ConverseSnackbarHost(snackbarHostState) {
                    InAppNotification(
                        title = params.title,
                        description = params.body,
                        avatarUrl = params.avatarUrl,
                        onDismiss = { listener.onDismiss() },
                        onClick = { listener.onTap() },
                    )
                }
            }

            // Wrap-content size with bottom gravity places the notification at the bottom of the
            // FrameLayout it is added to.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
        }
    }
}
