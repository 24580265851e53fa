package intents

import android.content.Context
import android.net.Uri

/** The peer-to-peer sheet's names for the link, map and dialer intents of [IntentHelper]. */
fun Context.openLink(url: String) = IntentHelper.openPhone(this, url)

/** Shows [address] in a maps app. */
fun Context.openAddressInMap(address: String) = IntentHelper.openPhone(this, "geo:0,0?q=" + Uri.encode(address))

fun Context.startDialIntent(phoneNumber: String) = IntentHelper.dialPhone(this, phoneNumber)
