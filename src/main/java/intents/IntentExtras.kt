package intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** The parcelable extra under [key], or null. */
inline fun <reified T : Parcelable> extraOf(intent: Intent, key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(key, T::class.java)
    else @Suppress("DEPRECATION") intent.getParcelableExtra(key)

/** The parcelable extra under [key]; the screen can't run without it. */
inline fun <reified T : Parcelable> Intent.getExtra(key: String): T =
    checkNotNull(extraOf<T>(this, key)) { "missing extra $key" }
