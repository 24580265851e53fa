package csat

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object CsatStrings {
    val angry: Int = R.string.smiley_angry
    val closeContentDescription: Int = R.string.close_content_description
    val happy: Int = R.string.smiley_happy
    val pleased: Int = R.string.smiley_pleased
    val sad: Int = R.string.smiley_sad
    val speechless: Int = R.string.smiley_speechless
}
