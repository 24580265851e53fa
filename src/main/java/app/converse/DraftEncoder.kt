/*
 * Serialises a draft to JSON with Gson and encodes its UTF-8 bytes as unwrapped, URL-safe Base64
 * for use as a query value.
 */
package app.converse

import android.util.Base64
import app.conversation3.ConversationItem
import com.google.gson.Gson

class DraftEncoder(private val gson: Gson) {
  fun encode(draft: ConversationItem.Draft): String {
    val jsonBytes = gson.toJson(draft).toByteArray()
    return Base64.encodeToString(jsonBytes, Base64.URL_SAFE or Base64.NO_WRAP)
  }
}
