package ui.theme

import G0.h0_2

import android.app.Activity

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Applies the app palette for the chosen mode, tints the system bars to match it, and exposes the
 * palette to everything inside content through converseColors.
 */
@Composable
fun ConverseTheme(
    darkTheme: Boolean = AccessibilityUtils.isDarkTheme(),
    content: @Composable () -> Unit
) {
    // The when over a Boolean is exhaustive, so adding a third palette needs a different selector.
    val converseColors = when (darkTheme) {
        false -> LightColors
        true -> DarkColors
    }

    val view = LocalView.current
    // In edit mode (layout previews) there is no real Activity window, so bar tinting is skipped
    // there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bars follow the palette
        // whenever darkTheme changes.
        SideEffect {
            // The safe cast yields null when the context is not an Activity itself, such as a
            // wrapped context; the bars are then left untouched.
            val window = (view.context as? Activity)?.window
            if (window != null) {
                // Both bars use the primary background so they blend into the screen behind them.
                window.statusBarColor = converseColors.backgroundColors.primary.toArgb()
                window.navigationBarColor = converseColors.backgroundColors.primary.toArgb()

                // A light bar appearance draws dark icons, so it is turned on only for the light
                // palette to keep icons readable on its light background.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                    darkTheme == false
                WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars =
                    darkTheme == false
            }
        }
    }

    // LocalColors is how converseColors reaches descendants; reads outside this provider get the
    // LightColors default instead.
    CompositionLocalProvider(LocalColors provides converseColors) {
        // No colors argument is passed, so Material components keep the surrounding Material
        // colors; app colors come only through converseColors.
        MaterialTheme(typography = converseTypography.materialTypography, shapes = converseShapes(), content = content)
    }
}

/**
 * Only the first three arguments are named; the rest are positional and must stay in the
 * constructor's declared order, or values land in the wrong slots. compositeOver is applied to
 * gray100, the dark primary background, so those colors stay opaque and match the screen; the base
 * must follow primary if primary changes.
 */
private val DarkColors =
    ConverseColors(
        highlightedGradient = ColorTokens.green100(),
        defaultRowBackground = ColorTokens.green200(),
        black = ColorTokens.green100(),
        ColorTokens.pink100(),
        ColorTokens.gray200(),
        ColorTokens.gray100(),
        ColorTokens.white(),
        ColorTokens.green100(),
        ColorTokens.blue300(),
        ColorTokens.blue300(),
        ColorTokens.blue300(),
        ColorTokens.red200(),
        ColorTokens.blue300(),
        BackgroundColors(
            primary = ColorTokens.gray100(),
            highlightedRowBackground = ColorTokens.white(),
            inverse = ColorTokens.gray900(),
            confirmation = ColorTokens.green200().compositeOver(ColorTokens.gray100()),
            success = ColorTokens.green100(),
            warning = ColorTokens.orange100(),
            destructive = ColorTokens.pink100(),
            destructiveBlock = ColorTokens.green200().compositeOver(ColorTokens.gray100()),
            disabledButton = ColorTokens.gray400().compositeOver(ColorTokens.gray100())
        ),
        TextColors(
            main = ColorTokens.purple100(),
            bright = ColorTokens.blue300(),
            inverse = ColorTokens.yellow100(),
            warning = ColorTokens.red100(),
            tag = ColorTokens.black(),
            disabled = ColorTokens.gray500(),
            functional = ColorTokens.gray600()
        ),
        Buttons(
            primary = ButtonColors(
                background = ColorTokens.purple100(),
                content = ColorTokens.gray600(),
                stroke = ColorTokens.gray600()
            ),
            secondary = ButtonColors(
                background = ColorTokens.pink100(),
                content = ColorTokens.purple100(),
                stroke = ColorTokens.purple100()
            ),
            tertiary = ButtonColors(
                background = h0_2.b.e(),
                content = ColorTokens.blue300(),
                stroke = ColorTokens.blue300()
            ),
            fab = ButtonColors(
                background = ColorTokens.purple100(),
                content = ColorTokens.gray600(),
                stroke = ColorTokens.gray600()
            ),
            success = ButtonColors(
                background = ColorTokens.green100(),
                content = ColorTokens.blue300(),
                stroke = ColorTokens.red100()
            ),
            destructive = ButtonColors(
                background = ColorTokens.red100(),
                content = ColorTokens.gray600(),
                stroke = ColorTokens.gray600()
            )
        ),
        BottomSheetColors(
            background = ColorTokens.green200().compositeOver(ColorTokens.gray100()),
            activeContent = ColorTokens.blue100(),
            inactiveContent = ColorTokens.yellow100()
        ),
        InAppNotificationColors(
            background = ColorTokens.blue300(),
            backgroundAccent = ColorTokens.brown100(),
            tag = ColorTokens.gray600(),
            title = ColorTokens.purple100()
        ),
        ColorTokens.pink100(),
        ColorTokens.purple100(),
        SwitchColors(
            threeState = ColorTokens.gray500(),
            inverse = ColorTokens.green100(),
            enabled = ColorTokens.blue300()
        ),
        OutlinedTextFieldColors(
            border = ColorTokens.purple100(),
            placeholder = ColorTokens.green200(),
            tint = ColorTokens.purple100(),
            textDefault = ColorTokens.purple100(),
            textError = ColorTokens.red100(),
            textDisabled = ColorTokens.black()
        ),
        IconColors(
            iconDefault = ColorTokens.black(),
            iconActive = ColorTokens.purple100(),
            iconAccent = ColorTokens.gray500(),
            iconDisabled = ColorTokens.blue300()
        ),
        ChipColors(
            background = ColorTokens.blue300(),
            content = ColorTokens.gray600(),
            checkedStroke = ColorTokens.green100(),
            disabledStroke = ColorTokens.blue300()
        ),
        FloatingActionButtonColors(
            background = ColorTokens.purple100(),
            content = ColorTokens.blue300(),
            button = ColorTokens.blue300()
        ),
        ChatBubbleColors(
            outgoingText = ColorTokens.blue300(),
            incomingText = ColorTokens.red200()
        )
    )
/**
 * Public and also the fallback of LocalColors. Its positional arguments follow the same
 * constructor order as DarkColors. disabledButton is composited over blue300, the light primary
 * background, for the same reason as in the dark palette.
 */
val LightColors = ConverseColors(
    highlightedGradient = ColorTokens.blue200(),
    defaultRowBackground = ColorTokens.gray700(),
    black = ColorTokens.blue200(),
    ColorTokens.purple200(),
    ColorTokens.blue300(),
    ColorTokens.blue300(),
    ColorTokens.gray800(),
    ColorTokens.blue200(),
    ColorTokens.gray600(),
    ColorTokens.gray600(),
    ColorTokens.gray600(),
    ColorTokens.blue100(),
    ColorTokens.gray600(),
    BackgroundColors(
        primary = ColorTokens.blue300(),
        highlightedRowBackground = ColorTokens.gray800(),
        inverse = ColorTokens.gray900(),
        confirmation = ColorTokens.blue300(),
        success = ColorTokens.blue200(),
        warning = ColorTokens.orange100(),
        destructive = ColorTokens.brown100(),
        destructiveBlock = ColorTokens.blue300(),
        disabledButton = ColorTokens.gray300().compositeOver(ColorTokens.blue300())
    ),
    TextColors(
        main = ColorTokens.purple100(),
        bright = ColorTokens.gray600(),
        inverse = ColorTokens.blue100(),
        warning = ColorTokens.gray900(),
        tag = ColorTokens.black(),
        disabled = ColorTokens.gray500(),
        functional = ColorTokens.blue300()
    ),
    Buttons(
        primary = ButtonColors(
            background = ColorTokens.purple100(),
            content = ColorTokens.blue300(),
            stroke = ColorTokens.blue300()
        ),
        secondary = ButtonColors(
            background = ColorTokens.brown100(),
            content = ColorTokens.purple100(),
            stroke = ColorTokens.purple100()
        ),
        tertiary = ButtonColors(
            background = h0_2.b.e(),
            content = ColorTokens.gray600(),
            stroke = ColorTokens.gray600()
        ),
        fab = ButtonColors(
            background = ColorTokens.purple100(),
            content = ColorTokens.blue300(),
            stroke = ColorTokens.blue300()
        ),
        success = ButtonColors(
            background = ColorTokens.blue200(),
            content = ColorTokens.gray600(),
            stroke = ColorTokens.gray900()
        ),
        destructive = ButtonColors(
            background = ColorTokens.gray900(),
            content = ColorTokens.blue300(),
            stroke = ColorTokens.blue300()
        )
    ),
    BottomSheetColors(
        background = ColorTokens.blue300(),
        activeContent = ColorTokens.yellow100(),
        inactiveContent = ColorTokens.blue100()
    ),
    InAppNotificationColors(
        background = ColorTokens.gray600(),
        backgroundAccent = ColorTokens.pink100(),
        tag = ColorTokens.blue300(),
        title = ColorTokens.purple100()
    ),
    ColorTokens.brown100(),
    ColorTokens.purple100(),
    SwitchColors(
        threeState = ColorTokens.gray500(),
        inverse = ColorTokens.blue200(),
        enabled = ColorTokens.blue300()
    ),
    OutlinedTextFieldColors(
        border = ColorTokens.purple100(),
        placeholder = ColorTokens.gray700(),
        tint = ColorTokens.purple100(),
        textDefault = ColorTokens.purple100(),
        textError = ColorTokens.gray900(),
        textDisabled = ColorTokens.black()
    ),
    IconColors(
        iconDefault = ColorTokens.black(),
        iconActive = ColorTokens.purple100(),
        iconAccent = ColorTokens.gray500(),
        iconDisabled = ColorTokens.gray600()
    ),
    ChipColors(
        background = ColorTokens.gray100(),
        content = ColorTokens.blue300(),
        checkedStroke = ColorTokens.blue200(),
        disabledStroke = ColorTokens.gray600()
    ),
    FloatingActionButtonColors(
        background = ColorTokens.purple100(),
        content = ColorTokens.blue300(),
        button = ColorTokens.blue300()
    ),
    ChatBubbleColors(
        outgoingText = ColorTokens.gray600(),
        incomingText = ColorTokens.blue100()
    )
)

/**
 * A static local makes every reader under the provider recompose when the value changes, which is
 * acceptable because the palette changes only when the mode switches.
 */
private val LocalColors = staticCompositionLocalOf { LightColors }

/**
 * Read-only composable getter, so reading it adds no group of its own to the composition.
 */
val MaterialTheme.converseColors: ConverseColors
    @Composable @ReadOnlyComposable get() = LocalColors.current
