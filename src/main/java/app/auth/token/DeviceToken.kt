package app.auth.token

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a device token can travel in Intents and Bundles.
 */
@JvmInline
@Parcelize
public value class DeviceToken(public val value: String) : Parcelable {
    public companion object {
        /** Returns [value] when it can be a device token; a blank one throws IllegalArgumentException. */
        public fun validate(value: String): String = value.also { require(it.isNotBlank()) { "invalid deviceToken" } }
    }
}
