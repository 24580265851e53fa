package app.rotation

import java.util.Date

/** Collection of possible message states */
sealed interface MessageState {
    val rotation: Rotation

    /** Creates a [MessageState] with the given [rotation] from the existing state */
    fun withRotation(rotation: Rotation): MessageState {
        // Each state copies itself, so its other fields, such as updatedAt, survive the rotation
        // change.
        return when (this) {
            is DefaultState -> copy(rotation = rotation)
            is NewMessagesState -> copy(rotation = rotation)
        }
    }

    /** The possible rotations for a message */
    enum class Rotation {
        /** Counter-clockwise */
        CCW,

        /** Clockwise */
        CW,

        /** No rotation */
        NONE,
    }

    /**
     * Both states start unrotated unless a rotation is given.
     */
    data class DefaultState(override val rotation: Rotation = Rotation.NONE) : MessageState

    data class NewMessagesState(
        override val rotation: Rotation = Rotation.NONE,
        val updatedAt: Date,
    ) : MessageState
}
