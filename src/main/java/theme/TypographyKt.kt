/*
 * Defines the app's text styles. Typography extensions build styles from scaledTextSize indices,
 * and composable TextStyle extensions recolor or reweight an existing style from the current theme
 * colors. The typography comes from defaultConfig, which falls back to an English instance with
 * width 100 outside a provider. languageFonts and computeTextSizes pick script fonts and per-width
 * base sizes.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import resources.FontResources

/**
 * Uses FontFamily.Default rather than the typography's fontFamily. The line-height index (5) sits
 * two above the size index (3).
 */
public fun Typography.captionStyle(): TextStyle = TextStyle(
     fontFamily = FontFamily.Default,
     fontSize = scaledTextSize(3),
     lineHeight = scaledTextSize(5),
     letterSpacing = 0.01.em,
   )

public fun Typography.footnoteStyle(): TextStyle = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = scaledTextSize(2),
    lineHeight = scaledTextSize(5),
    letterSpacing = 0.009.em,
  )

/**
 * Composable only because it reads AppTheme.colors; copy keeps every other attribute of the
 * receiver.
 */
@Composable
public fun TextStyle.disabledStyle(): TextStyle = copy(color = AppTheme.colors.textDisabled)

@Composable
public fun TextStyle.emphasisStyle(): TextStyle = copy(
     fontWeight = FontWeight.SemiBold,
   )

/**
 * Sizes are fixed sp, not scaled by width; the line height is 14 × 1.4 = 19.6 sp.
 */
@Composable
public fun feedbackHeadingStyle(): TextStyle = TextStyle(
   fontFamily = FontFamily.Default,
   fontSize = 14.sp,
   fontWeight = FontWeight.Light,
   color = AppTheme.colors.textFeedbackHeading,
   lineHeight = 19.6.sp,
 )

@Composable
public fun feedbackOptionsTextStyle(): TextStyle = TextStyle(
   fontFamily = FontFamily.Default,
   fontSize = 14.sp,
   fontWeight = FontWeight.Medium,
   color = AppTheme.colors.textPrimary,
   lineHeight = 19.6.sp,
 )

@Composable
public fun feedbackSubmittedTextStyle(): TextStyle = TextStyle(
   fontFamily = FontFamily.Default,
   fontSize = 14.sp,
   fontWeight = FontWeight.Light,
   color = AppTheme.colors.textFeedbackSubmitted,
   lineHeight = 19.6.sp,
 )

/**
 * Heading styles take the Typography's own fontFamily, unlike the Default-family body styles, so
 * they vary with the typography instance.
 */
public fun Typography.headingStyle(): TextStyle = TextStyle(
     fontFamily = fontFamily,
     fontSize = scaledTextSize(11),
     fontWeight = FontWeight.Bold,
     lineHeight = scaledTextSize(13),
   )

public fun Typography.subheadingStyle(): TextStyle = TextStyle(
     fontFamily = fontFamily,
     fontSize = scaledTextSize(7),
     fontWeight = FontWeight.Normal,
     lineHeight = scaledTextSize(9),
   )

public fun Typography.smallHeadingStyle(): TextStyle = TextStyle(
    fontFamily = fontFamily,
    fontSize = scaledTextSize(5),
    fontWeight = FontWeight.Normal,
    lineHeight = scaledTextSize(7),
    letterSpacing = 0.006.em,
  )

/**
 * Same indices as captionStyle (3 and 5), but SemiBold with wider letter spacing.
 */
public fun Typography.bodyStyle(): TextStyle = TextStyle(
   fontFamily = FontFamily.Default,
   fontSize = scaledTextSize(3),
   fontWeight = FontWeight.SemiBold,
   lineHeight = scaledTextSize(5),
   letterSpacing = 0.03.em,
 )

public fun Typography.captionBodyStyle(): TextStyle = TextStyle(
   fontFamily = FontFamily.Default,
   fontSize = scaledTextSize(1),
   fontWeight = FontWeight.SemiBold,
   lineHeight = scaledTextSize(3),
   letterSpacing = 0.03.em,
 )

@Composable
public fun TextStyle.primaryStyle(): TextStyle = copy(color = AppTheme.colors.textPrimary)

@Composable
public fun TextStyle.secondaryStyle(): TextStyle = copy(color = AppTheme.colors.textSecondary)

/**
 * Font family and weight are left unspecified and resolve from whatever style this is merged with.
 */
public fun Typography.tinyTextStyle(): TextStyle = TextStyle(
    fontSize = scaledTextSize(1),
    lineHeight = scaledTextSize(3),
    letterSpacing = 0.015.em,
  )

@Composable
public fun TextStyle.strawberryStyle(): TextStyle = copy(color = strawberry())

/**
 * ExtraBold, one level stronger than emphasisStyle's SemiBold.
 */
@Composable
public fun TextStyle.strongEmphasisStyle(): TextStyle = copy(
     fontWeight = FontWeight.ExtraBold,
   )

public fun Typography.boldStyle(): TextStyle = TextStyle(
     fontFamily = FontFamily.Default,
     fontSize = scaledTextSize(3),
     fontWeight = FontWeight.ExtraBold,
     lineHeight = scaledTextSize(5),
     letterSpacing = 0.01.em,
   )

@Composable
public fun TextStyle.brandStyle(): TextStyle = copy(color = brand())

/**
 * A static local recomposes the whole provided subtree when its value changes. The lambda supplies
 * the value only when no provider is above.
 */
internal val defaultConfig: ProvidableCompositionLocal<Typography> =
  staticCompositionLocalOf { Typography("en", 100) }

// Font family matching the script of the given language.
internal fun languageFonts(language: String): FontFamily = when (language) {
  "ar" -> FontFamily(
    Font(FontResources.ArabicRegular, FontWeight.Normal),
    Font(FontResources.ArabicBold, FontWeight.Bold),
  )
  "ka" -> FontFamily(
    Font(FontResources.GeorgianRegular, FontWeight.Normal),
    Font(FontResources.GeorgianBold, FontWeight.Bold),
  )
  "ar-rIL", "he", "iw" -> FontFamily(
    Font(FontResources.Default),
  )
  "kk", "ru", "uk" -> FontFamily(
    Font(FontResources.RussianRegular, FontWeight.Normal),
    Font(FontResources.RussianBold, FontWeight.Bold),
  )
  "el" -> FontFamily(
    Font(FontResources.GreekRegular, FontWeight.Normal),
    Font(FontResources.GreekBold, FontWeight.Bold),
  )
  else -> FontFamily(
    Font(FontResources.DefaultRegular, FontWeight.Normal),
    Font(FontResources.DefaultBold, FontWeight.Bold),
  )
}

// Base text sizes for narrow, medium and wide screens.
internal fun computeTextSizes(screenWidthDp: Int) = when {
  // For example, 320 dp or 359 dp lands here.
  screenWidthDp < 360 -> TextSize(
    text00 = 8.sp,
    text0 = 9.sp,
    text1 = 10.sp,
    textSizeStep = 2.sp,
  )
  // This covers 360 to 599 dp; 600 dp and wider takes the last branch with a 2.5 sp step.
  screenWidthDp < 600 -> TextSize(
    text00 = 9.sp,
    text0 = 10.sp,
    text1 = 12.sp,
    textSizeStep = 2.sp,
  )
  else -> TextSize(
    text00 = 11.sp,
    text0 = 13.sp,
    text1 = 15.sp,
    textSizeStep = 2.5.sp,
  )
}

/**
 * Takes width first but passes language first to Typography, matching the order used by
 * defaultConfig's fallback.
 */
public fun localeConfig(
  screenWidthDp: Int,
  lang: String,
): Typography = Typography(lang, screenWidthDp)
