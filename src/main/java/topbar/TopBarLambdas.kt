/*
 * Holds twelve composable top-bar slots in a repeating group of four signatures: a LazyListState
 * slot, a SnackbarHostState slot, another LazyListState slot and one with no arguments. Every slot
 * starts as an empty lambda that draws nothing. The setters are private, so code outside the
 * object can only read and invoke the slots.
 */
package topbar

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState

object TopBarLambdas {

    var topBarLambda1: (@Composable (LazyListState) -> Unit) = {}
        private set

    var topBarLambda2: (@Composable (SnackbarHostState) -> Unit) = {}
        private set

    var topBarLambda3: (@Composable (LazyListState) -> Unit) = {}
        private set

    var topBarLambda4: (@Composable () -> Unit) = {}
        private set

    var topBarLambda5: (@Composable (LazyListState) -> Unit) = {}
        private set

    var topBarLambda6: (@Composable (SnackbarHostState) -> Unit) = {}
        private set

    var topBarLambda7: (@Composable (LazyListState) -> Unit) = {}
        private set

    var topBarLambda8: (@Composable () -> Unit) = {}
        private set

    var topBarLambda9: (@Composable (LazyListState) -> Unit) = {}
        private set

    var topBarLambda10: (@Composable (SnackbarHostState) -> Unit) = {}
        private set

    var topBarLambda11: (@Composable (LazyListState) -> Unit) = {}
        private set

    var topBarLambda12: (@Composable () -> Unit) = {}
        private set
}
