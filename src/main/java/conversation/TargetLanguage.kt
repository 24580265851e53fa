package conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a target language together with the reason why it was selected.
 * Target language could be:
 * * Preferred: user selected language
 * * Device language: used if no preferred is set
 * * Fallback: if neither of the previous ones is provided
 */
@Parcelize
data class TargetLanguage(
    /**
     * The language code for the target language
     */
    val value: String,
    /**
     * The reason why this language was selected as the target language
     */
    val reason: TargetLanguageReason = TargetLanguageReason.PREFERRED,
) : Parcelable {

    /**
     * Building a TargetLanguage without a reason records PREFERRED, so callers picking device or
     * fallback languages must pass it.
     */
    enum class TargetLanguageReason {
        /**
         * User selected language
         */
        PREFERRED,

        /**
         * Device language
         */
        DEVICE_LANGUAGE,

        /**
         * If none of the above is available
         */
        FALLBACK;

        /**
         * This when has no else branch, so a new reason will not compile until it gets a label
         * here.
         */
        val label: String
            get() =
                when (this) {
                    PREFERRED -> "preferred"
                    DEVICE_LANGUAGE -> "device language"
                    FALLBACK -> "fallback"
                }
    }
}
