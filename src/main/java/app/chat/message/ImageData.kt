/*
 * Holds the storage paths of one image's large and thumbnail versions.
 */
package app.chat.message

data class ImageData(
    val largePath: String,
    val thumbPath: String,
)
