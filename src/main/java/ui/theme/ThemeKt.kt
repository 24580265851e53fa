/*
 * Builds the app's Compose theme. ConverseTheme picks DarkColors or LightColors from the darkTheme
 * flag and tints the hosting Activity's status and navigation bars to that palette's primary
 * background. It then publishes the palette through the LocalColors composition local, around a
 * MaterialTheme that carries the custom typography and shapes. Screens read the palette back
 * through several MaterialTheme accessors that all return LocalColors.current, and read typography
 * through accessors that delegate to currentTypography. Outside a ConverseTheme the local falls
 * back to LightColors.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

import android.app.Activity

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.resources.AccessibilityUtils

/**
 * The darkTheme default is evaluated at each call that omits it, so previews or tests can pass a
 * value to force either palette.
 */
@Composable
fun ConverseTheme(
    darkTheme: Boolean = AccessibilityUtils.isDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both palettes are top-level vals built once, so toggling darkTheme only swaps which prebuilt
    // ConverseColors reference is provided.
    val converseColors = when (darkTheme) {
        false -> LightColors
        true -> DarkColors
    }

    val view = LocalView.current
    // Edit mode means a tool preview with no real Activity window, so the window changes are
    // skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the bars follow a darkTheme change
        // on the next recomposition, and compositions that are discarded never touch the window.
        SideEffect {
            // The safe cast yields null when the view's context is not itself an Activity, and
            // then the bars are simply left unchanged.
            val window = (view.context as? Activity)?.window
            if (window != null) {
                // Both bars take the palette's primary background, gray100 for dark and blue300
                // for light, converted to the ARGB int the Window API expects.
                window.statusBarColor = converseColors.backgroundColors.primary.toArgb()
                window.navigationBarColor = converseColors.backgroundColors.primary.toArgb()

                // A light bar appearance makes the system draw dark icons. It is turned on only
                // when darkTheme is false, so with LightColors the icons darken over blue300, and
                // with DarkColors they stay light.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                    darkTheme == false
                WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars =
                    darkTheme == false
            }
        }
    }

    // The palette is provided outside MaterialTheme so the content and every accessor below see
    // it. MaterialTheme receives only the typography and shapes, and its own colors stay at the
    // Material defaults.
    CompositionLocalProvider(LocalColors provides converseColors) {
        MaterialTheme(typography = typography.material, shapes = converseShapes(), content = content)
    }
}

/**
 * Internal, unlike LightColors, so only this module reaches the dark palette directly. The unnamed
 * arguments rely on the ConverseColors constructor order, and since they are all Colors,
 * reordering its parameters would still compile but reassign colors. The drop-down menu, dialog,
 * bottom sheet and snackbar backgrounds use compositeOver on gray100, the dark primary background,
 * which turns each overlay token into the single color it shows when drawn over that background.
 */
internal val DarkColors =
    ConverseColors(
        separator = ColorTokens.green100(),
        loading = ColorTokens.green200(),
        textField = ColorTokens.green100(),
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
            secondary = ColorTokens.white(),
            timestamp = ColorTokens.gray900(),
            dropDownMenu = ColorTokens.green200().compositeOver(ColorTokens.gray100()),
            inlineConversation = ColorTokens.green100(),
            inlineError = ColorTokens.orange100(),
            inlineInfo = ColorTokens.pink100(),
            dialog = ColorTokens.green200().compositeOver(ColorTokens.gray100()),
            snackbar = ColorTokens.gray400().compositeOver(ColorTokens.gray100())
        ),
        TextColors(
            main = ColorTokens.purple100(),
            primary = ColorTokens.blue300(),
            secondary = ColorTokens.yellow100(),
            tertiary = ColorTokens.red100(),
            error = ColorTokens.black(),
            success = ColorTokens.gray500(),
            sackbar = ColorTokens.gray600()
        ),
        Buttons(
            primary = ButtonColors(
                background = ColorTokens.purple100(),
                content = ColorTokens.gray600(),
                disabledContent = ColorTokens.gray600()
            ),
            secondary = ButtonColors(
                background = ColorTokens.pink100(),
                content = ColorTokens.purple100(),
                disabledContent = ColorTokens.purple100()
            ),
            tertiary = ButtonColors(
                background = Color.Transparent,
                content = ColorTokens.blue300(),
                disabledContent = ColorTokens.blue300()
            ),
            circularPrimary = ButtonColors(
                background = ColorTokens.purple100(),
                content = ColorTokens.gray600(),
                disabledContent = ColorTokens.gray600()
            ),
            circularSecondary = ButtonColors(
                background = ColorTokens.green100(),
                content = ColorTokens.blue300(),
                disabledContent = ColorTokens.red100()
            ),
            circularSmallSecondary = ButtonColors(
                background = ColorTokens.red100(),
                content = ColorTokens.gray600(),
                disabledContent = ColorTokens.gray600()
            )
        ),
        BottomSheetColors(
            background = ColorTokens.green200().compositeOver(ColorTokens.gray100()),
            scrim = ColorTokens.blue100(),
            hook = ColorTokens.yellow100()
        ),
        InAppNotificationColors(
            backgroundLayer = ColorTokens.blue300(),
            foregroundLayer = ColorTokens.brown100(),
            textColor = ColorTokens.gray600(),
            actionColor = ColorTokens.purple100()
        ),
        ColorTokens.pink100(),
        ColorTokens.purple100(),
        SwitchColors(
            checked = ColorTokens.gray500(),
            unchecked = ColorTokens.green100(),
            background = ColorTokens.blue300()
        ),
        OutlinedTextFieldColors(
            focusedBorderColor = ColorTokens.purple100(),
            unfocusedBorderColor = ColorTokens.green200(),
            cursorColor = ColorTokens.purple100(),
            focusedLabelColor = ColorTokens.purple100(),
            unfocusedLabelColor = ColorTokens.red100(),
            errorColor = ColorTokens.black()
        ),
        IconColors(
            error = ColorTokens.black(),
            info = ColorTokens.purple100(),
            success = ColorTokens.gray500(),
            default = ColorTokens.blue300()
        ),
        ChipColors(
            selectedBackground = ColorTokens.blue300(),
            selectedText = ColorTokens.gray600(),
            background = ColorTokens.green100(),
            text = ColorTokens.blue300()
        ),
        FloatingActionButtonColors(
            background = ColorTokens.purple100(),
            text = ColorTokens.blue300(),
            icon = ColorTokens.blue300()
        ),
        ChatBubbleColors(
            background = ColorTokens.blue300(),
            border = ColorTokens.red200()
        )
    )
/**
 * Public and also the fallback of LocalColors. Its positional arguments follow the same
 * constructor order as DarkColors. The snackbar background is composited over blue300, the light primary
 * background, for the same reason as in the dark palette.
 */
val LightColors = ConverseColors(
    separator = ColorTokens.blue200(),
    loading = ColorTokens.gray700(),
    textField = ColorTokens.blue200(),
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
        secondary = ColorTokens.gray800(),
        timestamp = ColorTokens.gray900(),
        dropDownMenu = ColorTokens.blue300(),
        inlineConversation = ColorTokens.blue200(),
        inlineError = ColorTokens.orange100(),
        inlineInfo = ColorTokens.brown100(),
        dialog = ColorTokens.blue300(),
        snackbar = ColorTokens.gray300().compositeOver(ColorTokens.blue300())
    ),
    TextColors(
        main = ColorTokens.purple100(),
        primary = ColorTokens.gray600(),
        secondary = ColorTokens.blue100(),
        tertiary = ColorTokens.gray900(),
        error = ColorTokens.black(),
        success = ColorTokens.gray500(),
        sackbar = ColorTokens.blue300()
    ),
    Buttons(
        primary = ButtonColors(
            background = ColorTokens.purple100(),
            content = ColorTokens.blue300(),
            disabledContent = ColorTokens.blue300()
        ),
        secondary = ButtonColors(
            background = ColorTokens.brown100(),
            content = ColorTokens.purple100(),
            disabledContent = ColorTokens.purple100()
        ),
        tertiary = ButtonColors(
            background = Color.Transparent,
            content = ColorTokens.gray600(),
            disabledContent = ColorTokens.gray600()
        ),
        circularPrimary = ButtonColors(
            background = ColorTokens.purple100(),
            content = ColorTokens.blue300(),
            disabledContent = ColorTokens.blue300()
        ),
        circularSecondary = ButtonColors(
            background = ColorTokens.blue200(),
            content = ColorTokens.gray600(),
            disabledContent = ColorTokens.gray900()
        ),
        circularSmallSecondary = ButtonColors(
            background = ColorTokens.gray900(),
            content = ColorTokens.blue300(),
            disabledContent = ColorTokens.blue300()
        )
    ),
    BottomSheetColors(
        background = ColorTokens.blue300(),
        scrim = ColorTokens.yellow100(),
        hook = ColorTokens.blue100()
    ),
    InAppNotificationColors(
        backgroundLayer = ColorTokens.gray600(),
        foregroundLayer = ColorTokens.pink100(),
        textColor = ColorTokens.blue300(),
        actionColor = ColorTokens.purple100()
    ),
    ColorTokens.brown100(),
    ColorTokens.purple100(),
    SwitchColors(
        checked = ColorTokens.gray500(),
        unchecked = ColorTokens.blue200(),
        background = ColorTokens.blue300()
    ),
    OutlinedTextFieldColors(
        focusedBorderColor = ColorTokens.purple100(),
        unfocusedBorderColor = ColorTokens.gray700(),
        cursorColor = ColorTokens.purple100(),
        focusedLabelColor = ColorTokens.purple100(),
        unfocusedLabelColor = ColorTokens.gray900(),
        errorColor = ColorTokens.black()
    ),
    IconColors(
        error = ColorTokens.black(),
        info = ColorTokens.purple100(),
        success = ColorTokens.gray500(),
        default = ColorTokens.gray600()
    ),
    ChipColors(
        selectedBackground = ColorTokens.gray100(),
        selectedText = ColorTokens.blue300(),
        background = ColorTokens.blue200(),
        text = ColorTokens.gray600()
    ),
    FloatingActionButtonColors(
        background = ColorTokens.purple100(),
        text = ColorTokens.blue300(),
        icon = ColorTokens.blue300()
    ),
    ChatBubbleColors(
        background = ColorTokens.gray600(),
        border = ColorTokens.blue100()
    )
)

/**
 * staticCompositionLocalOf fits a value that changes rarely: providing a new palette invalidates
 * the whole subtree instead of tracking individual reads. The LightColors default is what any read
 * outside ConverseTheme receives.
 */
private val LocalColors = staticCompositionLocalOf { LightColors }

val MaterialTheme.converseColors: ConverseColors
    /**
     * ReadOnlyComposable is valid because the getter only reads the local, and it lets the
     * compiler skip generating a group for each call.
     */
    @Composable @ReadOnlyComposable get() = LocalColors.current


/** Corner shapes of the chat screens' cards, fields and sheets. */
fun converseShapes(): Shapes =
    Shapes(small = RoundedCornerShape(8.dp), medium = RoundedCornerShape(12.dp), large = RoundedCornerShape(16.dp))

/** The same palette as converseColors, under the names the screens call. */
val MaterialTheme.appColors: ConverseColors
    @Composable @ReadOnlyComposable get() = LocalColors.current

/**
 * This is a property, read without parentheses. It can share its name with the getColors function
 * below because Kotlin keeps property and function names apart.
 */
val MaterialTheme.getColors: ConverseColors
    @Composable @ReadOnlyComposable get() = LocalColors.current

@Composable
@ReadOnlyComposable
fun MaterialTheme.getColors(): ConverseColors = LocalColors.current

/**
 * The JvmName is required because the extension function above also compiles to a static getColors
 * taking a MaterialTheme, and the two JVM signatures would clash. This overload reads through
 * converseColors and so returns the same LocalColors value.
 */
@Composable
@ReadOnlyComposable
@JvmName("colorsOf")
fun getColors(theme: MaterialTheme): ConverseColors = theme.converseColors

/** The same typography as currentTypography, under the names the screens call. */
val MaterialTheme.appTypography: Typography
    /**
     * Unlike the color accessors, this getter is not marked ReadOnlyComposable, so each read gets
     * an ordinary composable group.
     */
    @Composable get() = currentTypography

@Composable
fun MaterialTheme.getTypography(): Typography = currentTypography

/**
 * typographyOf avoids the same JVM signature clash with the getTypography extension function just
 * above.
 */
@Composable
@JvmName("typographyOf")
fun getTypography(theme: MaterialTheme): Typography = theme.currentTypography
