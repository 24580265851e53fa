/*
 * Assembles a URL string with Android's Uri.Builder, which encodes each path segment and query
 * pair as it appends them in iteration order.
 */
package app.converse

import android.net.Uri

class UriBuilder {
  fun build(scheme: String, authority: String, paths: List<String>, params: Map<String, String>): String =
    Uri.Builder()
      .scheme(scheme)
      .authority(authority)
      .apply {
        paths.forEach { appendPath(it) }
        params.forEach { (key, value) -> appendQueryParameter(key, value) }
      }
      .build()
      .toString()
}
