package preferences

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.stringResource
import app.inbox.ui.PreferenceUiModel
import listitem.ListItemButton

/** One row per preference, its kind and its value; a click hands the preference on. */
fun LazyListScope.buildPreferencesSection(
    preferences: List<PreferenceUiModel>,
    onClick: (PreferenceUiModel) -> Unit,
) {
    items(preferences) { preference ->
        ListItemButton(
            text = stringResource(preference.type.key) + ": " + preference.value,
            onClick = { onClick(preference) },
        )
    }
}
