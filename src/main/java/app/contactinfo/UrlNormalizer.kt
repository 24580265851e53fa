package app.contactinfo

import java.util.Locale

/**
 * Prepends `https://` to this [ContactValue.Url]'s [ContactValue.Url.href] attribute if needed. If
 * the value already starts with `http://` or `https://`, no-op.
 */
fun ContactValue.Url.ensureHttps(): String {
    // Lowercased only for the scheme check; a matching href is returned with its original casing.
    val lowercaseHref = href.lowercase(Locale.getDefault())
    return if (lowercaseHref.startsWith("http://") || lowercaseHref.startsWith("https://")) {
        href
    } else {
        "https://$href"
    }
}
