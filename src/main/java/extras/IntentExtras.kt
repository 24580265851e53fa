package extras

import android.content.Intent

/** The string extra under [key], or null. */
fun getStringExtra(intent: Intent, key: String): String? = intent.getStringExtra(key)

/** The string list extra under [key], or an empty list. */
fun getStringListExtra(intent: Intent, key: String): List<String> = intent.getStringArrayListExtra(key).orEmpty()
