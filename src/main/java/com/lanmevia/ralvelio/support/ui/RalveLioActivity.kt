/*
 * Hosts a Compose support flow in an activity, shown as a centred rounded panel on tablets and
 * full screen otherwise, inside an isolated Koin context. The view model's state drives
 * RalveLioScreen. User events go through an options-list handler that turns them into view-model
 * commands. One lifecycle-bound job collects the view model's one-off actions and maps them to
 * navigation, closing, recreation, deep links or a CSAT launch. NodeData is started and opened in
 * onCreate, paused and resumed with the activity, told when CSAT launches, and reset when its
 * result comes back.
 */
package com.lanmevia.ralvelio.support.ui

import actions.ActionUiState
import app.tracking.AnalyticsEventSender
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.transition.Slide
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.lanmevia.ralvelio.csat.ui.CsatResultContract
import com.lanmevia.ralvelio.csat.ui.RatingState
import com.lanmevia.ralvelio.support.ui.RalveLioViewModel.Command
import app.theme.KoinScopeOwner
import app.theme.RalveLioKoinContext
import app.optionslist.handler.UiEventHandler as OptionsListUiEventHandler
import input.InputData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import org.koin.android.ext.android.get
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinIsolatedContext
import org.koin.core.component.inject
import res.R
import retry.RetryHandler
import app.support.ui.RalveLioNavHost
import app.support.ui.RalveLioScreen
import theme.AppTheme as WoltTheme
import app.util.NodeData

/**
 * Also a KoinScopeOwner. Every get call here resolves its dependency at the moment of the call,
 * not once at creation.
 */
class RalveLioActivity : BaseActivity(), KoinScopeOwner {

    /**
     * The delegate is lazy, but the init block below reads it during construction, so Koin must
     * already be able to supply a Logger before onCreate runs.
     */
    private val logger: Logger by inject()

    /**
     * The collector started by collectUiEvents. It is null until the first collection and is kept
     * so a later call can cancel it.
     */
    private var uiEventsJob: Job? = null

    init {
        logger.setTag(RalveLioActivity::class.simpleName)
    }

    /**
     * This is registered in a property initializer, so it runs before the activity starts, as
     * registerForActivityResult requires. NodeData is reset for every result before branching.
     * Only Rated closes the activity; NotRated and Unknown leave the user in the flow.
     */
    private val resultLauncher = registerForActivityResult(CsatResultContract()) { result ->

        logger.log("CSAT result: $result")

        get<NodeData>().reset()

        when (result) {
            is RatingState.Rated -> finish()
            is RatingState.NotRated -> Unit
            is RatingState.Unknown -> Unit
        }
    }

    /**
     * Tablet layout. The panel is 524dp wide and takes 80% of the available height, so an
     * 1000dp-tall area gives an 800dp panel. imePadding on the outer box shrinks that area while
     * the keyboard is open.
     */
    @Composable
    private fun DialogScreen(
        viewModel: RalveLioViewModel,
        uiEventHandler: OptionsListUiEventHandler,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().imePadding(),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxHeight(0.8f)
                    .width(524.dp)
                    .background(WoltTheme.colors.surface),
            ) {
                Screen(
                    viewModel = viewModel,
                    uiEventHandler = uiEventHandler,
                )
            }
        }
    }

    /**
     * Phone layout. It adds only keyboard padding and lets the screen content size itself.
     */
    @Composable
    private fun FullScreen(
        viewModel: RalveLioViewModel,
        uiEventHandler: OptionsListUiEventHandler,
    ) {
        Box(modifier = Modifier.imePadding()) {
            Screen(
                viewModel = viewModel,
                uiEventHandler = uiEventHandler,
            )
        }
    }

    /**
     * Shared by both layouts. Close and retry clicks go straight to the view model and the
     * RetryHandler. Other UI events go through the handler with this activity as context.
     */
    @Composable
    private fun Screen(
        viewModel: RalveLioViewModel,
        uiEventHandler: OptionsListUiEventHandler,
    ) {
        // State is collected only while the lifecycle is at least STARTED.
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()

        RalveLioScreen(
            state = state,
            onUiEvent = { uiEvent, pageUiState ->
                uiEventHandler.handleUiEvent(uiEvent, this@RalveLioActivity, pageUiState)
            },
            onClose = { viewModel.dispatch(Command.CloseFlow) },
            activity = this@RalveLioActivity,
            onRetry = { get<RetryHandler>().retry() },
        )
    }

    /**
     * Only ActivityNotFoundException is caught and logged. Any other failure from startActivity
     * propagates.
     */
    private fun openUri(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.logError("Failed to open activity from uri: $uri", e)
        }
    }

    /**
     * The scene-transition options depend on the content transitions that onCreate requests on the
     * window.
     */
    private fun <I> launchWithTransition(
        launcher: ActivityResultLauncher<I>,
        input: I,
        activity: Activity,
    ) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
        launcher.launch(input, options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init transitions
        window.run {
            // requestFeature must be called before setContent adds content. Android rejects it
            // once content exists.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            enterTransition = Slide()
            exitTransition = Slide()
        }

        // This one resource flag picks the dialog or full-screen layout and is also passed to the
        // nav host as isDialog.
        val isTablet = resources.getBoolean(R.bool.is_tablet)

        if (isTablet) {
            // Lets the tablet window lay out beyond the screen bounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        // start comes before onOpened. Both run again whenever Restart recreates the activity.
        get<NodeData>().start()
        get<NodeData>().onOpened()

        setContent {
            // koinViewModel calls inside this block resolve from the flow's own Koin application,
            // not the default one.
            KoinIsolatedContext(context = RalveLioKoinContext.koinApplication) {
                WoltTheme {
                    val navController = rememberNavController()

                    RalveLioNavHost(
                        navController = navController,
                        isDialog = isTablet,
                    ) {
                        val viewModel: RalveLioViewModel = koinViewModel()
                        // Recreated on every composition of this destination
                        val uiEventHandler = OptionsListUiEventHandler(
                            onBack = { viewModel.dispatch(Command.NavigateBack) },
                            onClose = { viewModel.dispatch(Command.CloseFlow) },
                            onAction = { action, context -> viewModel.dispatch(Command.HandleAction(action, context)) },
                            onInput = { id, input -> viewModel.dispatch(Command.HandleInput(id, input)) },
                            onUiEvent = { uiEvent, pageUiState -> get<AnalyticsEventSender>().handleUiEvent(uiEvent, pageUiState) },
                            onFeedbackSubmitted = { viewModel.dispatch(Command.SubmitFeedback) },
                            logger = logger,
                        )

                        // The collector runs in lifecycleScope, not this effect's scope, and it
                        // replaces any collector started earlier. It keeps the handler from the
                        // first composition even after later compositions build new ones.
                        LaunchedEffect(Unit) {
                            // The handler passed here is the one built in the first composition.
                            collectUiEvents(viewModel, uiEventHandler, navController)
                        }

                        if (isTablet) {
                            DialogScreen(viewModel, uiEventHandler)
                        } else {
                            FullScreen(viewModel, uiEventHandler)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps NodeData paused and resumed in step with the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        get<NodeData>().pause()
    }

    override fun onResume() {
        super.onResume()
        get<NodeData>().resume()
    }

    private fun collectUiEvents(
        viewModel: RalveLioViewModel,
        uiEventHandler: OptionsListUiEventHandler,
        navController: NavController,
    ) {
        // Cancelling before reassigning keeps at most one collector running. Without this, a
        // second call would handle every action twice.
        uiEventsJob?.cancel()
        uiEventsJob = lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the activity is started again.
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        is SupportScreenAction.OnUiEvent -> uiEventHandler.handleUiEvent(action.uiEvent, this@RalveLioActivity, action.pageUiState)
                        is SupportScreenAction.Navigate -> navController.navigate("support_layer_next_route")
                        is SupportScreenAction.Back -> if (!navController.popBackStack()) finishAfterTransition()
                        is SupportScreenAction.Close -> finishAfterTransition()
                        is SupportScreenAction.Restart -> recreate()
                        is SupportScreenAction.ShowCsat -> {
                            // NodeData is told about the launch before the contract starts. The
                            // result callback later resets it.
                            get<NodeData>().onCsatLaunched()
                            launchWithTransition(resultLauncher, action.ralveLioSessionId, this@RalveLioActivity)
                        }
                        is SupportScreenAction.OpenDeepLink -> {
                            openUri(action.uri)
                        }
                    }
                }
        }
    }

    /**
     * Parcelable routes for the flow. Update carries the context token, page, session, optional
     * support flow, server action and inputs keyed by id. Start has no data.
     */
    sealed interface Route : Parcelable {

        @Parcelize
        data class Update(
            val contextToken: String,
            val pageId: String,
            val sessionId: String,
            val supportFlow: String?,
            val action: ActionUiState.ServerActionUiState,
            val inputs: Map<String, InputData>,
        ) : Route

        @Parcelize
        data object Start : Route
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun createIntent(context: Context) = Intent(context, RalveLioActivity::class.java)
    }
}
