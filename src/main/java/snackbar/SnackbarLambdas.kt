package snackbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Holds composable content as a single shared value of the object.
 */
internal object SnackbarLambdas {
    // Content of a button that shows a snackbar.
    val lambda2: @Composable RowScope.() -> Unit = {
        Text("show snackbar")
    }
}
