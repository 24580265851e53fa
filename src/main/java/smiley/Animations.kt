package smiley

import com.jaltanor.converse.R

/**
 * Animation (raw Lottie) resource ids that the screens of this package name by role.
 */
object Animations {
    val angry: Int = R.raw.smiley_angry
    val happy: Int = R.raw.smiley_happy
    val pleased: Int = R.raw.smiley_pleased
    val sad: Int = R.raw.smiley_sad
    val speechless: Int = R.raw.smiley_speechless
}
