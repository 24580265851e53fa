/*
 * Renders a yes/no feedback prompt under a divider and runs a small local state machine over the
 * four FeedbackUiState values held in uiState: no feedback, feedback options, positive submitted
 * or done, and negative submitted. Every click handler records the current value in lastState,
 * switches state and reports a UiEvent through onUiEvent. Each state has its own animated
 * visibility block, and their enter and exit delays are timed so one block fades out before the
 * next fades in. When a LazyListState is supplied, the list also scrolls while the options block
 * appears or hides.
 */
package resolution.feedback

import actions.ActionUiState.SubmitFeedbackActionUiState
import actions.ActionUiState.UndoFeedbackActionUiState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.feedback.FeedbackUiState
import app.feedback.ResolutionFeedbackUiState
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import com.lanmevia.ralvelio.ui.composable.FadeAnimatedVisibility
import feedback.UiEvent
import kotlinx.coroutines.delay
import theme.AppTheme
import theme.accentColor
import theme.feedbackSubmittedTextStyle
import theme.footnoteStyle
import theme.strongEmphasisStyle

@Composable
fun ResolutionFeedbackComponent(
    uiState: ResolutionFeedbackUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: LazyListState?,
) {
    // Remembered without a key, so it starts at uiState.noFeedback only on first composition and
    // then changes only through the handlers below; its subtype picks the visible block.
    var state by remember { mutableStateOf<FeedbackUiState>(uiState.noFeedback) }
    // Holds the state from before the latest transition and feeds only the buttons' fade-in delay,
    // e.g. after undo from the options it is FeedbackOptions, giving a 50 ms delay.
    var lastState by remember { mutableStateOf<FeedbackUiState>(state) }

    // Sends OnResolutionFeedbackViewed from the onResume callback; the dismiss callback does
    // nothing.
    DismissibleEffect(
        key = Unit,
        onDismissed = {},
        onResume = { onUiEvent(UiEvent.OnResolutionFeedbackViewed) },
    )

    // The scroll runs only when a list state is passed, and it restarts whenever the options
    // block's visibility flips.
    scrollState?.let {
        ResolutionFeedbackScrollingAnimation(
            visible = state is FeedbackUiState.FeedbackOptions,
            scrollState = it,
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, bottom = 32.dp),
    ) {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
        )
        Box(
            modifier = Modifier.padding(top = 16.dp),
        ) {
            // The exit delay depends on the new state: after "yes" the buttons wait 1766 ms, and
            // the positive block enters at 1816 ms; after "no" they wait 600 ms, and the options
            // enter at 650 ms.
            FeedbackFadeAnimatedVisibility(
                visible = state is FeedbackUiState.NoFeedback,
                enterDelay = getFeedbackFadeInDelay(lastState),
                exitDelay = getFeedbackFadeOutDelay(state),
            ) {
                // Each handler stores lastState before changing state, so the fade-in delay sees
                // the state being left.
                FeedbackButtons(
                    feedbackUiState = uiState.noFeedback,
                    onYesClick = {
                        lastState = state
                        state = uiState.positiveFeedbackSubmitted
                        onUiEvent(UiEvent.OnPositiveFeedbackSubmitted)
                    },
                    onNoClick = {
                        lastState = state
                        state = uiState.feedbackOptions
                        onUiEvent(UiEvent.OnNegativeFeedbackButtonClicked)
                    },
                )
            }
            // The 650 ms enter delay matches the scroll delay used when the options become
            // visible, so the list scroll and the fade-in start together.
            FadeShrinkAnimatedVisibility(
                visible = state is FeedbackUiState.FeedbackOptions,
                enterDelay = 650,
            ) {
                // Submit reports the chosen option ids before moving to the negative submitted
                // state; undo reports "negative" and returns to the buttons.
                FeedbackOptions(
                    feedbackUiState = uiState.feedbackOptions,
                    onSubmitClick = { optionIds ->
                        lastState = state
                        onUiEvent(
                            UiEvent.ActionEvent.OnSubmitFeedbackButtonClicked(
                                optionIds,
                                action = SubmitFeedbackActionUiState,
                            )
                        )
                        state = uiState.negativeFeedbackSubmitted
                    },
                    onUndoClick = {
                        lastState = state
                        onUiEvent(
                            UiEvent.ActionEvent.OnUndoFeedbackButtonClicked(
                                feedback = "negative",
                                action = UndoFeedbackActionUiState,
                            )
                        )
                        state = uiState.noFeedback
                    },
                )
            }
            // Stays visible for both the submitted and done states, so switching to done keeps
            // this block on screen and only the inner undo link hides.
            FeedbackFadeAnimatedVisibility(
                visible = state is FeedbackUiState.PositiveFeedbackSubmitted || state is FeedbackUiState.PositiveFeedbackDone,
                enterDelay = 1816,
            ) {
                // Moves on to the done state once the submitted state has been shown long enough
                LaunchedEffect(key1 = Unit) {
                    // 4816 ms is the 1816 ms enter delay plus 3000 ms on screen; since the key is
                    // Unit, the timer starts each time this content enters composition.
                    delay(4816L)
                    lastState = state
                    state = uiState.positiveFeedbackDone
                }
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Reads the current state's title, so the text changes from the submitted
                    // title to the done title without leaving the block.
                    Text(
                        text = state.title,
                        style = feedbackSubmittedTextStyle(),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Shown only in the submitted state, so the undo link fades out when the timer
                    // moves to done.
                    FeedbackFadeAnimatedVisibility(
                        visible = state is FeedbackUiState.PositiveFeedbackSubmitted,
                        enterDelay = 1816,
                    ) {
                        // Uses the undo text from positiveFeedbackSubmitted even while state is
                        // done, but by then this link is hidden.
                        Text(
                            text = uiState.positiveFeedbackSubmitted.undoButton.text,
                            modifier = Modifier
                                .padding(top = 4.dp, end = 16.dp, bottom = 4.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    role = Role.Button,
                                    onClick = {
                                        lastState = state
                                        state = uiState.noFeedback
                                        onUiEvent(
                                            UiEvent.ActionEvent.OnUndoFeedbackButtonClicked(
                                                feedback = "positive",
                                                action = UndoFeedbackActionUiState,
                                            )
                                        )
                                    },
                                ),
                            style = AppTheme.typography.footnoteStyle().strongEmphasisStyle().copy(color = accentColor()),
                        )
                    }
                }
            }
            // Enters after 100 ms while the options fade out at once over 100 ms and shrink over
            // 400 ms.
            FeedbackFadeAnimatedVisibility(
                visible = state is FeedbackUiState.NegativeFeedbackSubmitted,
                enterDelay = 100,
            ) {
                Text(
                    text = state.title,
                    style = feedbackSubmittedTextStyle(),
                )
            }
        }
    }
}

/**
 * Combines a fade-out with a shrink on exit, both using the same delay; the shrink runs 400 ms
 * against the fade's 100 ms, so the space closes after the content is gone.
 */
@Composable
private fun FadeShrinkAnimatedVisibility(
    visible: Boolean,
    enterDelay: Int = 0,
    exitDelay: Int = 0,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeEnterTransition(delay = enterDelay),
        exit = fadeExitTransition(delay = exitDelay) + shrinkExitTransition(delay = exitDelay),
        content = content,
    )
}

/**
 * Wraps FadeAnimatedVisibility with this file's 100 ms fade transitions, applying the given
 * delays.
 */
@Composable
private fun FeedbackFadeAnimatedVisibility(
    visible: Boolean,
    enterDelay: Int = 0,
    exitDelay: Int = 0,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    FadeAnimatedVisibility(
        visible = visible,
        enter = fadeEnterTransition(delay = enterDelay),
        exit = fadeExitTransition(delay = exitDelay),
        content = content,
    )
}

@Composable
private fun ResolutionFeedbackScrollingAnimation(
    visible: Boolean,
    scrollState: LazyListState,
) {
    // LaunchedEffect also runs on first composition with visible false, so the list scrolls once
    // after 50 ms when the component first appears.
    LaunchedEffect(key1 = visible) {
        // Scrolls forward by 500 pixels in both cases over 400 ms, waiting 650 ms when the options
        // appear and 50 ms when they hide.
        scrollState.animateScrollBy(
            value = 500f,
            animationSpec = tween(
                durationMillis = 400,
                delayMillis = if (visible) 650 else 50
            ),
        )
    }
}

/**
 * Returns 0 when the buttons show for the first time, since lastState starts as NoFeedback, and 50
 * ms when they come back after an undo.
 */
@Composable
private fun getFeedbackFadeInDelay(lastState: FeedbackUiState): Int =
    if (lastState is FeedbackUiState.NoFeedback) 0 else 50

/**
 * The long 1766 ms delay applies only after a "yes"; every other transition away from the buttons
 * uses 600 ms.
 */
@Composable
private fun getFeedbackFadeOutDelay(state: FeedbackUiState): Int =
    if (state is FeedbackUiState.PositiveFeedbackSubmitted) 1766 else 600

/**
 * Default 100 ms fade; the delay shifts its start.
 */
@Composable
private fun fadeEnterTransition(delay: Int = 0, duration: Int = 100): EnterTransition =
    fadeIn(animationSpec = tween(durationMillis = duration, delayMillis = delay))

/**
 * Mirrors the enter fade with a 100 ms fade-out after the given delay.
 */
@Composable
private fun fadeExitTransition(delay: Int = 0, duration: Int = 100): ExitTransition =
    fadeOut(animationSpec = tween(durationMillis = duration, delayMillis = delay))

/**
 * The shrink always lasts 400 ms; only its start delay varies.
 */
@Composable
private fun shrinkExitTransition(delay: Int): ExitTransition =
    shrinkOut(
        animationSpec = tween(durationMillis = 400, delayMillis = delay),
    )
