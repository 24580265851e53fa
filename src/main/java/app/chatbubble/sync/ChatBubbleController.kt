/*
 * Shows, updates and removes a draggable chat bubble over the resumed activity's content view,
 * driven by lifecycle callbacks and dismiss events. Four event streams (dismiss, same activity
 * resumed, resume after an ignored activity, entering background) each feed a collector on a
 * background scope. Each collector refetches conversations and then shows or removes the bubble.
 * The last fetched result is kept in latestData, so resuming into a different activity can redraw
 * the bubble without a fetch. All view work is posted to the attached activity's UI thread and is
 * skipped while no activity is attached.
 */
package app.chatbubble.sync

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import app.chat.transition.ScaleTransition
import com.jaltanor.converse.feature.chatbubble.domain.model.ChatBubbleClickAction as BubbleClickAction
import app.chat2.ChatBubbleDomainModel
import app.config.AppInfoProvider
import app.config.ConfigKeys
import app.error.ErrorReporter
import app.flow.debounce
import app.flow.throttleLatest
import app.rotation.MessageState
import chatbubble.DraggableChatBubbleView
import contact.repository.ContactRepository
import motion.animation.MotionInterpolators
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Collectors are started from init, so events emitted right after construction are already
 * collected; every fetch is gated on the contact repository reporting a contact.
 */
class ChatBubbleController(
    ioDispatcher: CoroutineDispatcher,
    private val configProvider: AppInfoProvider,
    private val chatBubbleRepository: ConversationRepository,
    private val contactRepository: ContactRepository
) {
    private companion object {
        /**
         * 350 ms as a Long, passed to debounce for dismiss events.
         */
        val DEBOUNCE_DELAY = 350.milliseconds.inWholeMilliseconds
        /**
         * 60,000 ms as a Long, passed to throttleLatest for same-activity resumes.
         */
        val HIDE_DELAY = 1.minutes.inWholeMilliseconds
        /**
         * The view tag that showBubble and removeBubbleOnUiThread look up to find an existing
         * bubble in the content view.
         */
        const val CHAT_BUBBLE_VIEW_KEY = "converse_chat_bubble"
    }

    /**
     * A null job means that collector is not running; ensureCollectorsStarted and cancelCollectors
     * both rely on this.
     */
    private var showJob: Job? = null
    private var hideJob: Job? = null
    private var stopJob: Job? = null
    private var foregroundJob: Job? = null
    private var currentActivity: Activity? = null
    private var currentActivityName: String? = null
    /**
     * An empty list with zero unread makes hasBubbleContent false, so a resume before the first
     * fetch removes rather than shows the bubble.
     */
    private var latestData = ChatBubbleDomainModel(emptyList(), 0)

    // Refreshes the bubble after dismiss events, debounced
    private val scope = CoroutineScope(ioDispatcher)
    private val dismissEvents = MutableSharedFlow<Unit>()
    /**
     * Events are emitted from scope.launch, and this debounced flow is what the first collector
     * reads.
     */
    private val debouncedDismissEvents = dismissEvents.debounce(DEBOUNCE_DELAY)

    // Refreshes the bubble when the same activity resumes, throttled
    private val sameActivityEvents = MutableSharedFlow<Unit>()
    private val debouncedSameActivityEvents = sameActivityEvents.throttleLatest(HIDE_DELAY)

    // Refreshes the bubble when resuming after an ignored activity
    private val ignoredActivityEvents = MutableSharedFlow<Unit>()
    /**
     * Read-only view of the ignored-activity events, collected by stopJob.
     */
    private val ignoredActivityFlow = ignoredActivityEvents.asSharedFlow()

    // refresh bubble when entered background
    private val stopEvents = MutableSharedFlow<Unit>()
    private val stopEventsFlow = stopEvents.asSharedFlow()

    init {
        ensureCollectorsStarted()
    }

    /**
     * Starts as a no-op, so the bubble's action does nothing until a caller assigns a real
     * handler.
     */
    var transitionCallback: (activity: Activity, state: BubbleClickAction, options: Bundle) -> Unit =
        NoOpTransitionCallback

    private object NoOpTransitionCallback : (Activity, BubbleClickAction, Bundle) -> Unit {
        override fun invoke(activity: Activity, state: BubbleClickAction, options: Bundle) {
            // No-op
        }
    }

    /**
     * Starts only the collectors whose job is null, so repeated calls do not add duplicate fetches
     * for the same event.
     */
    private fun ensureCollectorsStarted() {
        if (showJob == null) {
            showJob = debouncedDismissEvents
                .onEach { fetchLatestConversations() }
                .launchIn(scope)
        }
        if (hideJob == null) {
            hideJob = debouncedSameActivityEvents
                .onEach { fetchLatestConversations() }
                .launchIn(scope)
        }
        if (stopJob == null) {
            stopJob = ignoredActivityFlow
                .onEach { fetchLatestConversations() }
                .launchIn(scope)
        }
        if (foregroundJob == null) {
            foregroundJob = stopEventsFlow
                .onEach { fetchLatestConversations() }
                .launchIn(scope)
        }
    }

    /**
     * Each job is nulled after cancel so that a later ensureCollectorsStarted can relaunch it.
     */
    private fun cancelCollectors() {
        showJob?.cancel()
        showJob = null
        hideJob?.cancel()
        hideJob = null
        stopJob?.cancel()
        stopJob = null
        foregroundJob?.cancel()
        foregroundJob = null
    }

    /**
     * With exactly one active conversation the bubble opens that conversation by its id and type.
     * With zero conversations or, for example, three, it opens the hub.
     */
    private fun toBubbleState(data: ChatBubbleDomainModel) =
        if (data.activeConversations.size == 1) {
            BubbleClickAction.OpenConversationAction(
                data.activeConversations[0].id,
                data.activeConversations[0].type
            )
        } else {
            BubbleClickAction.OpenHubAction
        }

    /**
     * With 2 unread this returns a new-messages state stamped with the current time. With 0 unread
     * it returns the default state.
     */
    private fun toBubbleContent(data: ChatBubbleDomainModel) = if (data.unreadConversationsCount > 0) {
        MessageState.NewMessagesState(updatedAt = Date())
    } else {
        MessageState.DefaultState()
    }

    /**
     * Collectors stay cancelled until onEnterBackground restarts them. Until then, emitted events
     * have no subscriber and are dropped. The bubble is removed before latestData is emptied.
     */
    fun reset() {
        cancelCollectors() 
        currentActivityName = null
        removeBubbleOnUiThread()
        latestData = ChatBubbleDomainModel(emptyList(), 0)
    }

    /**
     * The remembered class name lets onActivityResumed tell a return to the same activity from a
     * new one.
     */
    fun onActivityDetached(activity: Activity) {
        currentActivityName = activity.javaClass.name
        currentActivity = null
    }

    fun hasAttachedActivity() = currentActivity != null

    fun onActivityResumed(
        activity: Activity,
        ignoreActivitiesList: List<String>
    ) {
        // Activities on the ignore list never get a bubble and are not stored as currentActivity.
        if (activity.javaClass.name in ignoreActivitiesList) {
            removeBubbleOnUiThread()
        } else {
            currentActivity = activity
            when {
                // The cases are checked in order. If the activity that last detached was ignored,
                // a refetch is requested even when latestData already has content. If the same
                // class returns, a throttled refetch is requested. Otherwise, cached data is shown
                // or the bubble is removed.
                currentActivityName in ignoreActivitiesList -> emitIgnoredActivityEvent()
                activity.javaClass.name == currentActivityName -> emitSameActivityEvent()
                hasBubbleContent(latestData) -> showBubble(latestData)
                else -> removeBubbleOnUiThread()
            }
        }
    }

    /**
     * Collectors are restarted before emitting, so a background event after reset is still
     * collected and triggers a fetch.
     */
    fun onEnterBackground(){
        ensureCollectorsStarted()
        if (configProvider.isFeatureEnabled(ConfigKeys.ChatBubble)) {
            scope.launch { stopEvents.emit(Unit) }
        }
    }

    private fun createBubbleView(context: Context) = DraggableChatBubbleView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.BOTTOM
        )
    }
    
    /**
     * Uses the bubble's composeView as the shared element named "ChatBubbleTransition", so the
     * opened screen can animate from the bubble.
     */
    private fun makeSceneTransitionBundle(
        chatBubbleView: DraggableChatBubbleView,
        activity: Activity
    ) = ActivityOptions.makeSceneTransitionAnimation(
        activity,
        chatBubbleView.composeView,
        "ChatBubbleTransition"
    ).toBundle()

    private fun removeBubbleOnUiThread() {
        // Does nothing when no activity is attached, because the bubble lives in that activity's
        // content view.
        val activity = this.currentActivity ?: return

        // This must run on the activity's UI thread.
        activity.runOnUiThread {
            val rootView =
                activity.findViewById<android.view.ViewGroup?>(android.R.id.content) ?: return@runOnUiThread

            (rootView.findViewWithTag<View?>(CHAT_BUBBLE_VIEW_KEY))?.also { bubbleView ->
                TransitionManager.beginDelayedTransition(
                    rootView,
                    ScaleTransition()
                        .addTarget(bubbleView)
                        .setInterpolator(MotionInterpolators.accelerateInterpolator())
                        .setDuration(200L)
                )
                // Because beginDelayedTransition was called first, this removal plays a 200 ms
                // accelerating scale-out.
                rootView.removeView(bubbleView)
            }
        }
    }

    private fun emitIgnoredActivityEvent() {
        if (configProvider.isFeatureEnabled(ConfigKeys.ChatBubble)) {
            scope.launch { ignoredActivityEvents.emit(Unit) }
        }
    }

    private fun emitSameActivityEvent() {
        if (configProvider.isFeatureEnabled(ConfigKeys.ChatBubble)) {
            scope.launch { sameActivityEvents.emit(Unit) }
        }
    }

    /**
     * Updates the chat bubble based on the current conversation state.
     * Hides the bubble when there are no conversations or unread messages.
     */
    fun emitDismissEvent(){
        if (configProvider.isFeatureEnabled(ConfigKeys.ChatBubble)) {
            scope.launch { dismissEvents.emit(Unit) }
        }
    }
    
    private suspend fun fetchLatestConversations() {
        // Without a contact, neither latestData nor the bubble is touched.
        if (!contactRepository.hasContact()) return

        chatBubbleRepository.fetchUpdatedConversations().onSuccess { data ->
            latestData = data
            if (hasBubbleContent(data)) {
                showBubble(data)
            } else {
                removeBubbleOnUiThread()
            }
            // This return exits fetchLatestConversations itself, so only a failed fetch reaches
            // the reset below.
            return
        }.onFailure { t ->
            ErrorReporter.report(t)
        }

        // After a failed fetch the cache is emptied and the bubble is removed, so stale data is
        // not shown on the next resume.
        latestData = ChatBubbleDomainModel(emptyList(), 0)
        removeBubbleOnUiThread()
    }

    /**
     * An empty conversation list with 1 unread still counts as content, and so does one active
     * conversation with 0 unread.
     */
    private fun hasBubbleContent(data: ChatBubbleDomainModel) =
        data.activeConversations.isNotEmpty() || data.unreadConversationsCount > 0

    private fun showBubble(data: ChatBubbleDomainModel) {
        val activity = this.currentActivity ?: return

        activity.runOnUiThread {
            val rootView =
                activity.findViewById<android.view.ViewGroup?>(android.R.id.content) ?: return@runOnUiThread

            // If bubble already exists, just update state on the UI thread.
            val existing = (rootView.findViewWithTag<DraggableChatBubbleView?>(CHAT_BUBBLE_VIEW_KEY))
            // An existing bubble is reused, so repeated fetches never stack several bubbles. Its
            // state and action are replaced with ones built from this call's data.
            if (existing != null) {
                existing.updateState(toBubbleContent(data)) {
                    transitionCallback(
                        activity,
                        toBubbleState(data),
                        makeSceneTransitionBundle(existing, activity)
                    )
                }
                return@runOnUiThread
            }

            // The tag is set before the view is added, so later lookups find this bubble.
            val chatBubbleView = createBubbleView(activity).apply {
                tag = CHAT_BUBBLE_VIEW_KEY
            }

            TransitionManager.beginDelayedTransition(
                rootView,
                ScaleTransition()
                    .addTarget(chatBubbleView)
                    .setInterpolator(MotionInterpolators.overshootInterpolator())
                    .setDuration(300L)
            )

            // Adding the view after beginDelayedTransition makes it scale in over 300 ms with
            // overshoot.
            rootView.addView(chatBubbleView)

            // The action lambda captures this call's data, so it opens whatever the fetch that
            // drew the bubble reported.
            chatBubbleView.updateState(toBubbleContent(data)) {
                transitionCallback(
                    activity,
                    toBubbleState(data),
                    makeSceneTransitionBundle(chatBubbleView, activity)
                )
            }
        }
    }
}
