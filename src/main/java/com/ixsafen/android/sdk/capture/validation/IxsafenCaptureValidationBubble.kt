package com.ixsafen.android.sdk.capture.validation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The bubble over the camera preview that tells the user what to fix. Its text is shown for a
 * reading time that grows with its length; in SOFT_LOCK it stays until the state changes.
 */
class IxsafenCaptureValidationBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    enum class State {
        HIDDEN,
        VISIBLE,
        SOFT_LOCK,
    }

    var state: State = State.HIDDEN
        private set

    fun setState(state: State) {
        this.state = state
        visibility = if (state == State.HIDDEN) GONE else VISIBLE
    }

    fun readingTimeMilliseconds(): Long = MIN_READING_TIME_MS + text.length * READING_TIME_PER_CHARACTER_MS

    private companion object {
        const val MIN_READING_TIME_MS = 1_000L
        const val READING_TIME_PER_CHARACTER_MS = 50L
    }
}
