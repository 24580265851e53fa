package resources

import com.jaltanor.converse.R

/**
 * Drawable resource ids that the screens of this package name by role.
 */
object ImageRes {
    val iconClose: Int = R.drawable.ic_close
    val iconPhotoLibrary: Int = R.drawable.icon_photo_library
    val iconTakePhoto: Int = R.drawable.icon_take_photo
}
