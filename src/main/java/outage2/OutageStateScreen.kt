/*
 * Renders the outage screen: a spinner while the chat-access state is loading, otherwise a
 * scrollable page with a close control, a looping illustration, a title, a message and an optional
 * chat button. OutageStateScreen reads the state's value, remembers the newest success and
 * cross-fades between Loading and Content on the loading flag. Content stacks the scrolling column
 * under a chat button pinned to the bottom, and a transparent copy of that button at the column's
 * end keeps the last text reachable above it. Clicks leave only through the onChatClick and
 * onCloseClick lambdas.
 */
@file:Suppress("DEPRECATION_ERROR")

package outage2

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.outage.OutageStateModel
import app.theme.DataState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import com.lanmevia.ralvelio.ui.composable.WoltButton
import com.lanmevia.ralvelio.ui.composable.FadeAnimatedVisibility
import com.lanmevia.ralvelio.ui.composable.HeaderText
import com.lanmevia.ralvelio.ui.composable.SpinnerWidget
import res.R
import outage.state.ui.ChatAccessUiModel
import theme.AppTheme
import theme.captionStyle
import theme.primaryStyle
import theme.scaledSpacing
import theme.spacing

/**
 * Large secondary button with a small elevation; the no-op default onClick lets Content build the
 * transparent placeholder copy without a handler.
 */
@Composable
private fun ChatButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    WoltButton(
        onClick = onClick,
        buttonSize = ButtonSize.LARGE,
        buttonType = ButtonType.SECONDARY,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = spacing(1)),
        content = {
            Text(text = stringResource(R.string.outage_chat_button))
        },
    )
}

/**
 * The whole full-width strip is the tap target, with ripple feedback and the button role for
 * accessibility, while only the icon is drawn, in its top-end corner.
 */
@Composable
private fun CloseButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                role = Role.Button,
                onClick = onClick
            ),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(spacing(2)),
        )
    }
}

@Composable
private fun Content(
    model: OutageStateModel,
    onChatClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    // The Box lets the real chat button overlay the scrolling column instead of scrolling with it.
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            CloseButton(onClick = onCloseClick)

            IllustrationAnimation(animation = R.raw.outage_illustration)

            HeaderText(
                text = stringResource(model.title),
                overline = null,
                centered = false,
            )

            Spacer(
                modifier = Modifier.height(scaledSpacing(1f))
            )

            Message(text = model.description)

            // The weight takes any leftover height, pushing the placeholder button to the bottom
            // when the content is shorter than the screen.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // Invisible copy that keeps room free for the chat button drawn over the bottom
            ChatButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing(2))
                    .alpha(0f),
            )
        }

        // Only this pinned button gets onChatClick; the placeholder stays in the column even when
        // this is false, so the bottom gap is the same either way.
        if (model.isChatButtonVisible) {
            ChatButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(spacing(2)),
                onClick = onChatClick
            )
        }
    }
}

@Composable
private fun IllustrationAnimation(animation: Int) {
    // The composition is null until the raw resource is parsed, so the animation area stays blank
    // at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))

    // Aspect ratio 1.5 makes the height two thirds of the width, e.g. 360 wide gives 240 tall;
    // IterateForever loops it while shown.
    LottieAnimation(
        composition = composition,
        modifier = Modifier.aspectRatio(1.5f),
        iterations = LottieConstants.IterateForever,
    )
}

@Composable
internal fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        SpinnerWidget()
    }
}

@Composable
private fun Message(text: Int) {
    // Takes a string resource id rather than text and indents it by the scaled spacing on both
    // sides.
    Text(
        text = stringResource(text),
        modifier = Modifier.padding(
            horizontal = scaledSpacing(2f),
        ),
        style = AppTheme.typography.captionStyle().primaryStyle(),
    )
}

@Composable
fun OutageStateScreen(
    model: ChatAccessUiModel,
    modifier: Modifier = Modifier,
    onChatClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // Remembered here rather than in Content, so this composable owns the scroll position across
    // the loading fades.
    val scrollState = rememberScrollState()

    // Null whenever the value is not a success, such as while loading.
    val successData = (model.value as? DataState.Success)?.data
    // Holds the newest success across recompositions; the next line overwrites it whenever a
    // success arrives, and a non-success leaves it as it was.
    val lastData = remember { mutableStateOf(successData) }
    if (successData != null) lastData.value = successData

    Scaffold(
        modifier = modifier,
        backgroundColor = AppTheme.colors.background,
    ) { paddingValues ->
        FadeAnimatedVisibility(
            visible = DataState.isLoading(model.value),
        ) {
            Loading()
        }

        FadeAnimatedVisibility(
            visible = !DataState.isLoading(model.value),
        ) {
            // This branch shows the last success, kept while it fades out; before any success the
            // value must be a success holding an OutageStateModel, or the cast throws.
            Content(
                model = lastData.value ?: (model.value as DataState.Success).data,
                onChatClick = onChatClick,
                onCloseClick = onCloseClick,
                modifier = Modifier.padding(paddingValues),
                scrollState = scrollState
            )
        }
    }
}
