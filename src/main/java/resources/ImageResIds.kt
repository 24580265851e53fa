package resources

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ImageResIds {
    val empty: Int = R.drawable.img_empty
    val flyingHero: Int = R.drawable.flying_hero
    val girlGasp: Int = R.drawable.girl_gasp
    val headerBackground: Int = R.drawable.header_background
    val highFiveHands: Int = R.drawable.high_five_hands
    val restaurantIcon: Int = R.drawable.restaurant_icon
    val yuhoBigJumpWithHearts: Int = R.drawable.yuho_big_jump_with_hearts
}
