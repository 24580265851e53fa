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
import o0.p0_2
import o0.r0_2
import snackbar.ConverseSnackbarHost

object InAppNotificationViewFactory {

    fun createView(
        context: Context,
        params: InAppNotificationParams,
        listener: InAppNotificationListener,
    ): View {
        return ComposeView(context).apply {
            setContent {
                val snackbarHostState = remember { r0_2() }

                // Keyed on params, so the effect restarts only when a different params value
                // arrives, not on every recomposition.
                LaunchedEffect(params) {
                    snackbarHostState.e(
                        message = params.body,
                        duration = p0_2.Indefinite,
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

            // Wrap-content with bottom gravity keeps the view at the bottom of the content
            // FrameLayout instead of covering it.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
        }
    }
}
