/*
 * Combines a Material typography with eleven extra text styles, and exposes six further names as
 * getters that forward to those values. Only the twelve constructor values take part in equals,
 * hashCode and toString. The getters read from those values, so two equal instances also return
 * equal derived styles.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * The material parameter is spelled with its full package name because this class has the same
 * simple name as the material Typography.
 */
class Typography(
    val material: androidx.compose.material.Typography,
    val title1: TextStyle,
    val body1StrongEmphasis: TextStyle,
    val body2Emphasis: TextStyle,
    val body2StrongEmphasis: TextStyle,
    val body3: TextStyle,
    val body3Emphasis: TextStyle,
    val body3StrongEmphasis: TextStyle,
    val small: TextStyle,
    val smallEmphasis: TextStyle,
    val tiny: TextStyle,
    val tinyEmphasis: TextStyle
) {

    // Styles taken over from the wrapped material typography
    val body1: TextStyle
        get() = material.body1

    /**
     * Recomputed on every read from the wrapped instance; with the shared typography this is h6,
     * which is 20sp Medium.
     */
    val title2: TextStyle
        get() = material.h6

    /**
     * Maps to h3, not h2, so title3 is the larger style: 32sp against 20sp for title2 in the
     * shared instance.
     */
    val title3: TextStyle
        get() = material.h3

    // The names the rating views read, over the styles above
    val titleSmall: TextStyle
        get() = body1StrongEmphasis

    /**
     * Like titleSmall, these return the stored styles themselves. In the shared instance,
     * bodySmall is small at 12sp and labelMedium is smallEmphasis at 12sp SemiBold.
     */
    val bodySmall: TextStyle
        get() = small

    val labelMedium: TextStyle
        get() = smallEmphasis

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false

        if (material != other.material) return false
        if (title1 != other.title1) return false
        if (body1StrongEmphasis != other.body1StrongEmphasis) return false
        if (body2Emphasis != other.body2Emphasis) return false
        if (body2StrongEmphasis != other.body2StrongEmphasis) return false
        if (body3 != other.body3) return false
        if (body3Emphasis != other.body3Emphasis) return false
        if (body3StrongEmphasis != other.body3StrongEmphasis) return false
        if (small != other.small) return false
        if (smallEmphasis != other.smallEmphasis) return false
        if (tiny != other.tiny) return false
        if (tinyEmphasis != other.tinyEmphasis) return false
        return true
    }

    override fun hashCode(): Int {
        var result = material.hashCode()
        result = 31 * result + title1.hashCode()
        result = 31 * result + body1StrongEmphasis.hashCode()
        result = 31 * result + body2Emphasis.hashCode()
        result = 31 * result + body2StrongEmphasis.hashCode()
        result = 31 * result + body3.hashCode()
        result = 31 * result + body3Emphasis.hashCode()
        result = 31 * result + body3StrongEmphasis.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + smallEmphasis.hashCode()
        result = 31 * result + tiny.hashCode()
        result = 31 * result + tinyEmphasis.hashCode()
        return result
    }

    /**
     * Prints the twelve constructor values; the six getter-derived styles are left out.
     */
    override fun toString(): String {
        return "ConverseTypography(material=$material, title1=$title1, body1StrongEmphasis=$body1StrongEmphasis, " +
            "body2Emphasis=$body2Emphasis, body2StrongEmphasis=$body2StrongEmphasis, body3=$body3, " +
            "body3Emphasis=$body3Emphasis, body3StrongEmphasis=$body3StrongEmphasis, small=$small, " +
            "smallEmphasis=$smallEmphasis, tiny=$tiny, tinyEmphasis=$tinyEmphasis)"
    }
}
