package app.button.action

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object ContentStringRes {
    val assigneeFallbackName: Int = R.string.assignee_fallback_name
    val languageSnackbarMessage: Int = R.string.language_snackbar_message
    val resolvedByAssignee: Int = R.string.resolved_by_assignee
    val snackbarActionLabel: Int = R.string.snackbar_action_label
}
