package smiley

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object Drawables {
    val angry: Int = R.drawable.ic_smiley_angry
    val happy: Int = R.drawable.ic_smiley_happy
    val pleased: Int = R.drawable.ic_smiley_pleased
    val sad: Int = R.drawable.ic_smiley_sad
    val speechless: Int = R.drawable.ic_smiley_speechless
}
