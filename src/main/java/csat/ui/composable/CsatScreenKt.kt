/*
 * Builds a customer-satisfaction rating screen from a CsatState: a collapsing header, a subtitle,
 * a rating area and a contact-support button pinned to the bottom. The rating area stacks two
 * animated layers in one centered Box. The tappable smileys show while the state is NotRated, and
 * the rated-smiley summary shows while it is Rated, so a state change fades and slides one out
 * while the other comes in. Both layers take their alpha and vertical offset from
 * rememberEnterExitTransition and drop their content from composition once alpha reaches 0. User
 * actions go out only through the lambdas passed to CsatScreen.
 */
package csat.ui.composable

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import rating.CsatRating
import rating.CsatState
import rating.SmileyRatedUiModel
import rating.CsatState.NotRated
import rating.CsatState.Rated
import strings.CsatStrings
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import com.lanmevia.ralvelio.ui.composable.CollapsingHeaderWidget
import com.lanmevia.ralvelio.ui.composable.HeaderText
import com.lanmevia.ralvelio.ui.composable.ProgressState
import com.lanmevia.ralvelio.ui.composable.ToolbarIconWidget
import com.lanmevia.ralvelio.ui.composable.ToolbarText
import com.lanmevia.ralvelio.ui.composable.rememberToolbarState
import com.lanmevia.ralvelio.ui.composable.WoltButton
import icons.ToolbarIcons
import theme.AppTheme as WoltTheme
import theme.captionStyle
import theme.primaryStyle
import theme.toSpacing

@Composable
@Suppress("LongMethod")
public fun CsatScreen(
    model: CsatState,
    onRatingSelected: (Int) -> Unit = {},
    onRatedSmileyClick: () -> Unit = {},
    onContactSupportClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onSubmit: () -> Unit = {},
    onCancel: () -> Unit = {},
    onRetry: () -> Unit = {},
    myLifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // onCancel is passed as the dismissal callback and onSubmit as the resume callback; the key is
    // the constant Unit, so it never changes between recompositions.
    DismissibleEffect(
        key = Unit,
        onDismissed = onCancel,
        onResume = onSubmit,
        lifecycleOwner = myLifecycleOwner,
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = WoltTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Header(
            title = stringResource(model.title),
            onBackClick = onDismiss,
        )
        Spacer(modifier = Modifier.height(1f.toSpacing()))
        Text(
            text = stringResource(model.subtitle),
            style = WoltTheme.typography.captionStyle().primaryStyle(),
            modifier = Modifier.padding(horizontal = 2.toSpacing()),
        )
        Spacer(modifier = Modifier.height(3f.toSpacing()))
        Rating(
            model = model,
            onRatingSelected = onRatingSelected,
            onRatedSmileyClick = onRatedSmileyClick,
        )
        // The weighted spacer takes all leftover height of the full-size Column, which pushes the
        // support button to the bottom edge.
        Spacer(modifier = Modifier.weight(weight = 1f))
        // onRetry is handed over as onShown, so it fires when the button first composes and again
        // whenever its title text changes.
        ContactSupportButton(
            title = stringResource(model.buttonText),
            onClick = onContactSupportClick,
            onShown = onRetry,
        )
    }
}

@Composable
private fun Header(
    title: String,
    toolbarState: ProgressState = rememberToolbarState(),
    onBackClick: () -> Unit,
) {
    // The same title string feeds both the compact toolbar text and the large header text;
    // toolbarState is remembered by default, so each Header keeps its collapse progress across
    // recompositions.
    CollapsingHeaderWidget(
        title = { ToolbarText(title = title) },
        header = { HeaderText(text = title, overline = null, centered = false) },
        state = toolbarState,
        endSlot = {
            ToolbarIconWidget(
                icon = ToolbarIcons.BACK,
                onClick = onBackClick,
                contentDescription = stringResource(CsatStrings.back),
            )
        },
    )
}

@Composable
private fun Rating(
    model: CsatState,
    onRatingSelected: (Int) -> Unit,
    onRatedSmileyClick: () -> Unit = {},
) {
    // Both animated layers overlap in this Box, so during a state change the outgoing layer fades
    // out over the incoming one instead of pushing it down.
    Box(
        contentAlignment = Alignment.Center,
    ) {
        AnimatedSmileysRating(model = model, onRatingSelected = onRatingSelected)
        AnimatedRatedSmiley(model = model, onFinished = onRatedSmileyClick)
    }
}

@Composable
private fun AnimatedSmileysRating(
    model: CsatState,
    onRatingSelected: (Int) -> Unit,
) {
    // Created once with false so that a screen opening in NotRated still fades in; the apply block
    // runs on every recomposition and retargets the transition to the current state.
    val visibleState = remember { MutableTransitionState(false) }
        .apply { targetState = model is NotRated }

    // The delay is read before the state settles: 100 ms while the smileys are still shown, so on
    // a switch to Rated they start fading only after 100 ms, while the still-hidden rated layer
    // starts at once.
    val transition = rememberEnterExitTransition(
        label = "Smileys Rating",
        visibleState = visibleState,
        delay = visibleState.getVisibleAlpha(),
    )
    // derivedStateOf makes this recompose only when alpha crosses 0, not on every animation frame.
    val isVisible by remember { derivedStateOf { transition.alpha > 0.0f } }

    Box(
        modifier = Modifier
            .graphicsLayer {
                alpha = transition.alpha
                translationY = transition.offset.toPx()
            },
        contentAlignment = Alignment.Center,
    ) {
        // The smileys leave composition only after alpha reaches 0, so they stay drawn through the
        // whole fade-out.
        if (isVisible) {
            // Enabled only in NotRated, so the smileys cannot be tapped while they fade out
            // after a rating.
            val isEnabled = model is NotRated
            SmileysRating(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.toSpacing()),
                onSmileySelected = { if (isEnabled) onRatingSelected(it.rating) },
            )
        }
    }
}

@Composable
private fun AnimatedRatedSmiley(
    model: CsatState,
    onFinished: () -> Unit,
) {
    val visibleState = remember { MutableTransitionState(false) }
    val isVisible = model is Rated
    // Set on every recomposition, so the rated layer targets visible exactly while the model is
    // Rated.
    visibleState.targetState = isVisible
    // These copies keep the last rated content, so the exit animation still shows it after the
    // model has left Rated. The defaults are never drawn, because alpha starts at 0 and
    // RatedSmiley is not composed until a rated state arrives.
    var rating by remember { mutableStateOf(CsatRating.PLEASED) }
    var title by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    // The Int rating becomes a CsatRating through fromRating, and both texts are resolved from
    // resources on each recomposition while Rated.
    if (model is Rated) {
        title = stringResource(model.ratingTitle)
        rating = CsatRating.fromRating(model.rating)
        message = stringResource(model.ratingDescription)
    }
    val transition = rememberEnterExitTransition(
        label = "Rated Smiley",
        visibleState = visibleState,
        delay = visibleState.getVisibleAlpha(),
    )
    // Content stays composed while alpha is above 0, which covers the whole fade-out after the
    // model leaves Rated.
    val isAnimating by remember { derivedStateOf { transition.alpha > 0.0f } }
    Box(
        modifier = Modifier
            .graphicsLayer {
                alpha = transition.alpha
                translationY = transition.offset.toPx()
            },
        contentAlignment = Alignment.Center,
    ) {
        if (isAnimating) {
            // The model is rebuilt from the remembered copies on each recomposition; onFinished
            // carries onRatedSmileyClick from CsatScreen.
            RatedSmiley(
                model = SmileyRatedUiModel(
                    title,
                    rating,
                    message,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.toSpacing()),
                onFinished = onFinished,
            )
        }
    }
}

@Composable
private fun ContactSupportButton(title: String, onClick: () -> Unit, onShown: () -> Unit) {
    // Keyed on title, so onShown runs on first composition and again only when the text changes,
    // not on other recompositions.
    LaunchedEffect(title) {
        onShown()
    }
    WoltButton(
        text = title,
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.toSpacing(), vertical = 2.toSpacing()),
        buttonSize = ButtonSize.LARGE,
        buttonType = ButtonType.SECONDARY,
    )
}

/** Enter delay in milliseconds, depending on the current visibility. */
private fun MutableTransitionState<Boolean>.getVisibleAlpha(): Int {
    // currentState is the settled value, not the target, so it still reflects what is on screen at
    // the moment a new target arrives.
    return if (currentState) 100 else 0
}

@Composable
private fun rememberEnterExitTransition(
    label: String,
    visibleState: MutableTransitionState<Boolean> = remember { MutableTransitionState(false) }
        .apply { targetState = true },
    delay: Int = 0,
): SmileyTransition {
    // updateTransition follows visibleState, and both animations below are driven by it, so they
    // start together whenever the target flips.
    val transition = updateTransition(visibleState, label)
    // Alpha goes from 0 to 1 over 150 ms when entering and from 1 to 0 over 100 ms when leaving,
    // both after delay; targetState in the spec is the segment's target, true while entering.
    val alpha = transition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = if (targetState) 150 else 100,
                delayMillis = delay,
                easing = LinearOutSlowInEasing,
            )
        },
        label = "$label alpha",
    ) { state -> when (state) { true -> 1f; false -> 0f } }
    // The offset moves from one spacing unit to 0 over 300 ms when entering and back over 100 ms
    // when leaving; positive translationY moves the layer down, so it rises as it appears.
    val offset = transition.animateDp(
        transitionSpec = {
            tween(
                durationMillis = if (targetState) 300 else 100,
                delayMillis = delay,
                easing = FastOutSlowInEasing,
            )
        },
        label = "$label y offset",
    ) { if (it) 0.toSpacing() else 1.toSpacing() }
    // Remembered per transition, so recompositions get back the same SmileyTransition holding the
    // two animated values.
    return remember(transition) { SmileyTransition(alpha, offset) }
}
