package intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that handles it; nothing happens when no app does. */
fun Context.openLink(url: String) = startView(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Shows [address] in a maps app. */
fun Context.openAddressInMap(address: String) = startView(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))

/** Opens the dialer with [phoneNumber] filled in. */
fun Context.startDialIntent(phoneNumber: String) = startView(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

private fun Context.startView(intent: Intent) {
    try {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
    }
}
