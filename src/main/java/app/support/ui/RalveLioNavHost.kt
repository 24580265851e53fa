package app.support.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

private const val START_ROUTE = "support_layer_start_route"
private const val NEXT_ROUTE = "support_layer_next_route"

/**
 * The help pages, one back-stack entry per page: the start page and every next page draw content,
 * which gets a view model of its own per entry. Pages slide in full screen and switch in place in
 * the tablet dialog.
 */
@Composable
internal fun RalveLioNavHost(
    navController: NavHostController,
    isDialog: Boolean,
    content: @Composable () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = START_ROUTE,
        enterTransition = { if (isDialog) EnterTransition.None else slideInHorizontally { it } },
        exitTransition = { if (isDialog) ExitTransition.None else slideOutHorizontally { -it } },
        popEnterTransition = { if (isDialog) EnterTransition.None else slideInHorizontally { -it } },
        popExitTransition = { if (isDialog) ExitTransition.None else slideOutHorizontally { it } },
    ) {
        composable(START_ROUTE) { content() }
        composable(NEXT_ROUTE) { content() }
    }
}
