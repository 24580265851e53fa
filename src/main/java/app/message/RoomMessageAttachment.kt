/*
 * Large and thumbnail paths of one stored message attachment.
 */
package app.message

data class RoomMessageAttachment(
    val largePath: String,
    val thumbPath: String
)
