package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands a link, an e-mail address or a phone number of a message to the apps that open them. */
object IntentHelper {
    /** Opens [link] in the app that views it. */
    fun openPhone(context: Context, link: String) = start(context, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    fun openEmail(context: Context, address: String) = start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

    fun dialPhone(context: Context, phoneNumber: String) = start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

    private fun start(context: Context, intent: Intent) {
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
