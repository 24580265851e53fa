package resources

import com.jaltanor.converse.R

/**
 * Font files of the support screens, per script. All scripts share one placeholder font file for
 * now; regular and bold differ only by the weight the font family asks for.
 */
object FontResources {
    val DefaultRegular: Int = R.font.default_regular
    val DefaultBold: Int = R.font.default_regular
    val Default: Int = R.font.default_regular
    val ArabicRegular: Int = R.font.default_regular
    val ArabicBold: Int = R.font.default_regular
    val GeorgianRegular: Int = R.font.default_regular
    val GeorgianBold: Int = R.font.default_regular
    val RussianRegular: Int = R.font.default_regular
    val RussianBold: Int = R.font.default_regular
    val GreekRegular: Int = R.font.default_regular
    val GreekBold: Int = R.font.default_regular
}
