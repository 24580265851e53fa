/*
 * Defines the single app-wide Typography value and publishes it to composables through a
 * file-private static composition local, read as MaterialTheme.currentTypography. The three
 * heading styles in the material part call ThemeFonts.heading(), and every other style calls
 * ThemeFonts.body(). The material part sets only h1, h3, h6 and body2, so its other slots, body1
 * among them, keep the material library defaults.
 */
package ui.theme

import androidx.compose.runtime.Composable

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.material.MaterialTheme

import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp


/**
 * Within one size, emphasis is carried by weight alone: body3 is 14sp Normal, body3Emphasis 14sp
 * SemiBold and body3StrongEmphasis 14sp Bold, all on a 20sp line. Letter spacing is in em, so it
 * scales with size: 0.01em on 16sp text is 0.16sp. title1 repeats body2StrongEmphasis value for
 * value.
 */
val typography: Typography = Typography(
    material = androidx.compose.material.Typography(
        h1 = TextStyle(
            fontFamily = ThemeFonts.heading(),
            fontWeight = FontWeight.Bold,
            fontSize = 48.sp,
            lineHeight = 52.sp
        ),
        h3 = TextStyle(
            fontFamily = ThemeFonts.heading(),
            fontWeight = FontWeight.Bold,
            fontSize = 32.sp,
            lineHeight = 36.sp
        ),
        h6 = TextStyle(
            fontFamily = ThemeFonts.heading(),
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            lineHeight = 24.sp
        ),
        body2 = TextStyle(
            fontFamily = ThemeFonts.body(),
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.01.em
        )
    ),
    title1 = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.01.em
    ),
    body1StrongEmphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.02.em
    ),
    body2Emphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.01.em
    ),
    body2StrongEmphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.01.em
    ),
    body3 = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.009.em
    ),
    body3Emphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.009.em
    ),
    body3StrongEmphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.009.em
    ),
    small = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.015.em
    ),
    smallEmphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.015.em
    ),
    tiny = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 12.sp,
        letterSpacing = 0.012.em
    ),
    tinyEmphasis = TextStyle(
        fontFamily = ThemeFonts.body(),
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
        lineHeight = 12.sp,
        letterSpacing = 0.012.em
    )
)

/**
 * Because this local is private, it can only be provided from this file, which never does so, and
 * current therefore yields the default from this lambda, the shared typography. Static locals skip
 * per-reader tracking, so a changed provided value would recompose the whole subtree instead.
 */
private val localTypography = staticCompositionLocalOf { typography }

@get:Composable
val MaterialTheme.currentTypography: Typography
    get() = localTypography.current
