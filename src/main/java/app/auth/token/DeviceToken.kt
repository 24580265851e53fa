package app.auth.token

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a device token can travel in Intents and Bundles.
 */
@JvmInline
@Parcelize
public value class DeviceToken(public val value: String) : Parcelable
