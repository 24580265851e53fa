package resources

import com.jaltanor.converse.R

/**
 * Animation (raw Lottie) resource ids that the screens of this package name by role.
 */
object AnimationResIds {
    val highFiveHands: Int = R.raw.high_five_hands
    val yuhoBigJumpWithHearts: Int = R.raw.yuho_big_jump_with_hearts
}
