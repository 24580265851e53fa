/*
 * Pairs a user preference value with its type, whose key is the string resource naming that type.
 */
package app.inbox.ui

import app.res.ContentStringRes

data class PreferenceUiModel(val type: PreferenceType, val value: String) {
  sealed class PreferenceType(val key: Int) {
    object Unspecified: PreferenceType(key = ContentStringRes.preference_type_unspecified)
    object Language: PreferenceType(key = ContentStringRes.preference_type_language)
  }
}
