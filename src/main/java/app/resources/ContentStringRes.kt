/*
 * Gives the string ids used in this package names by role, in alphabetical order. Each field holds
 * the R.string id of the same name, with camelCase fields mapped to their snake_case resources.
 * Renaming a field therefore leaves the resource untouched, while renaming a resource means
 * changing the right-hand side here.
 */
package app.resources

/**
 * String resource ids that the screens of this package name by role.
 */
object ContentStringRes {
    val archived_conversations: Int = R.string.archived_conversations
    val attachment_placeholder: Int = R.string.attachment_placeholder
    /**
     * Three auto-translate strings: the snackbar action, and separate messages for when
     * translation is turned off and when it is turned on.
     */
    val auto_translate_snackbar_action: Int = R.string.auto_translate_snackbar_action
    val auto_translate_snackbar_disabled_message: Int = R.string.auto_translate_snackbar_disabled_message
    val auto_translate_snackbar_enabled_message: Int = R.string.auto_translate_snackbar_enabled_message
    val auto_translated_label: Int = R.string.auto_translated_label
    val closeConversation: Int = R.string.close_conversation
    /**
     * The report flow's strings come in pairs, one for consumers and one for couriers (heading,
     * description, note), plus the strings shown once a report is submitted.
     */
    val consumerReasonHeading: Int = R.string.consumer_reason_heading
    val copy: Int = R.string.copy
    val courierReasonHeading: Int = R.string.courier_reason_heading
    val errorMessage: Int = R.string.error_message
    val errorTitle: Int = R.string.error_title
    val gotIt: Int = R.string.got_it
    val open_chat: Int = R.string.open_chat
    val reportConsumerDescription: Int = R.string.report_consumer_description
    val reportConsumerNote: Int = R.string.report_consumer_note
    val reportCourierDescription: Int = R.string.report_courier_description
    val reportCourierNote: Int = R.string.report_courier_note
    val reportSubmittedDescription: Int = R.string.report_submitted_description
    val reportSubmittedTitle: Int = R.string.report_submitted_title
    val resolve: Int = R.string.resolve
    val retry: Int = R.string.retry
    /**
     * The heading and description of the step where a reason is chosen.
     */
    val selectReasonDescription: Int = R.string.select_reason_description
    val selectReasonTitle: Int = R.string.select_reason_title
    val sendingFailed: Int = R.string.sending_failed
    val settingsTitle: Int = R.string.settings_title
    val snackbarAction: Int = R.string.snackbar_action
    /**
     * These are separate from the auto-translate snackbar strings above.
     */
    val snackbarMessage: Int = R.string.snackbar_message
    val submitAndCloseConversation: Int = R.string.submit_and_close_conversation
    val submitReport: Int = R.string.submit_report
}
