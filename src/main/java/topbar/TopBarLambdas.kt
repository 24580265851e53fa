package topbar

import androidx.compose.runtime.Composable
import g0.z_2
import o0.r0_2

/**
 * Every lambda defaults to an empty composable, so invoking one that was never assigned renders
 * nothing. The setters are private, so only this object can replace them.
 */
object TopBarLambdas {

    var topBarLambda1: (@Composable (z_2) -> Unit) = {}
        private set

    var topBarLambda2: (@Composable (r0_2) -> Unit) = {}
        private set

    var topBarLambda3: (@Composable (z_2) -> Unit) = {}
        private set

    var topBarLambda4: (@Composable () -> Unit) = {}
        private set

    var topBarLambda5: (@Composable (z_2) -> Unit) = {}
        private set

    var topBarLambda6: (@Composable (r0_2) -> Unit) = {}
        private set

    var topBarLambda7: (@Composable (z_2) -> Unit) = {}
        private set

    var topBarLambda8: (@Composable () -> Unit) = {}
        private set

    var topBarLambda9: (@Composable (z_2) -> Unit) = {}
        private set

    var topBarLambda10: (@Composable (r0_2) -> Unit) = {}
        private set

    var topBarLambda11: (@Composable (z_2) -> Unit) = {}
        private set

    var topBarLambda12: (@Composable () -> Unit) = {}
        private set
}
