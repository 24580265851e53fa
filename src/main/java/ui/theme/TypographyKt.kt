package ui.theme

import androidx.compose.runtime.Composable

import b1.H_2

import g1.A_2

import o0.K0_2
import o0.Y_2

import o1.s_2
import o1.t_2

import q0.u_2

/**
 * One shared instance built once at load. Emphasis variants repeat the size, line height and
 * spacing of their base style and differ only in weight, so a size change must be copied to every
 * sibling by hand. Line height exceeds font size by a fixed gap: 48 on 52 leaves 4, 14 on 20
 * leaves 6, 10 on 12 leaves 2. Note that title1 and body2StrongEmphasis carry identical values.
 */
val typography: Typography = Typography(
    material = K0_2(
        h1 = H_2(
            fontFamily = ThemeFonts.heading(),
            fontWeight = A_2.b.a(),
            fontSize = s_2.h(48),
            lineHeight = s_2.h(52)
        ),
        h3 = H_2(
            fontFamily = ThemeFonts.heading(),
            fontWeight = A_2.b.a(),
            fontSize = s_2.h(32),
            lineHeight = s_2.h(36)
        ),
        h6 = H_2(
            fontFamily = ThemeFonts.heading(),
            fontWeight = A_2.b.e(),
            fontSize = s_2.h(20),
            lineHeight = s_2.h(24)
        ),
        body2 = H_2(
            fontFamily = ThemeFonts.body(),
            fontWeight = A_2.b.d(),
            fontSize = s_2.h(16),
            lineHeight = s_2.h(20),
            letterSpacing = s_2.a(0.01f, t_2.b.b())
        )
    ),
    title1 = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.a(),
        fontSize = s_2.h(16),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.01f, t_2.b.b())
    ),
    body1StrongEmphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.a(),
        fontSize = s_2.h(18),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.02f, t_2.b.b())
    ),
    body2Emphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.c(),
        fontSize = s_2.h(16),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.01f, t_2.b.b())
    ),
    body2StrongEmphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.a(),
        fontSize = s_2.h(16),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.01f, t_2.b.b())
    ),
    body3 = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.d(),
        fontSize = s_2.h(14),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.009f, t_2.b.b())
    ),
    body3Emphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.c(),
        fontSize = s_2.h(14),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.009f, t_2.b.b())
    ),
    body3StrongEmphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.a(),
        fontSize = s_2.h(14),
        lineHeight = s_2.h(20),
        letterSpacing = s_2.a(0.009f, t_2.b.b())
    ),
    small = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.d(),
        fontSize = s_2.h(12),
        lineHeight = s_2.h(16),
        letterSpacing = s_2.a(0.015f, t_2.b.b())
    ),
    smallEmphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.c(),
        fontSize = s_2.h(12),
        lineHeight = s_2.h(16),
        letterSpacing = s_2.a(0.015f, t_2.b.b())
    ),
    tiny = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.d(),
        fontSize = s_2.h(10),
        lineHeight = s_2.h(12),
        letterSpacing = s_2.a(0.012f, t_2.b.b())
    ),
    tinyEmphasis = H_2(
        fontFamily = ThemeFonts.body(),
        fontWeight = A_2.b.c(),
        fontSize = s_2.h(10),
        lineHeight = s_2.h(12),
        letterSpacing = s_2.a(0.012f, t_2.b.b())
    )
)

/**
 * The lambda returns the same top-level instance on every call rather than building a new
 * Typography.
 */
private val localTypography = u_2.d { typography }

/**
 * The getter is composable, so it can only be read during composition, not from plain code.
 */
@get:Composable
val Y_2.currentTypography: Typography
    get() = localTypography.current
