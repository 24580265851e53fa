/*
 * Maps role names to string resource ids for peer reporting, the conversation dialog, quick
 * message labels, list filters, inline errors, rating, support and welcome texts. It shares its
 * name with resources.ContentStringRes but holds different entries, so an import of the wrong
 * package fails to compile on any missing member.
 */
package strings

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object ContentStringRes {
    /**
     * Consumer and courier reporting texts come as parallel sets, but only the courier set has an
     * inappropriate-behaviour reason. Code that builds a reason list per side cannot assume both
     * lists are the same length.
     */
    val consumerHint: Int = R.string.consumer_hint
    val consumerReasonAbusiveLanguage: Int = R.string.consumer_reason_abusive_language
    val consumerReasonOther: Int = R.string.consumer_reason_other
    val consumerReasonThreateningLanguage: Int = R.string.consumer_reason_threatening_language
    /**
     * These four ids make up one dialog: title, message and two button labels.
     */
    val conversation_dialog_message: Int = R.string.conversation_dialog_message
    val conversation_dialog_open_conversations: Int = R.string.conversation_dialog_open_conversations
    val conversation_dialog_start_conversation: Int = R.string.conversation_dialog_start_conversation
    val conversation_dialog_title: Int = R.string.conversation_dialog_title
    /**
     * Seven quick message label ids, each property named exactly like its resource.
     */
    val conversation_qm_buzz_answers_c_label: Int = R.string.conversation_qm_buzz_answers_c_label
    val conversation_qm_code_c_label: Int = R.string.conversation_qm_code_c_label
    val conversation_qm_entrance_c_label: Int = R.string.conversation_qm_entrance_c_label
    val conversation_qm_meet_outside_d_label: Int = R.string.conversation_qm_meet_outside_d_label
    val conversation_qm_outside_c_label: Int = R.string.conversation_qm_outside_c_label
    val conversation_qm_ring_bell_d_label: Int = R.string.conversation_qm_ring_bell_d_label
    val conversation_qm_when_arrive_d_label: Int = R.string.conversation_qm_when_arrive_d_label
    val courierHint: Int = R.string.courier_hint
    val courierReasonAbusiveLanguage: Int = R.string.courier_reason_abusive_language
    val courierReasonInappropriateBehavior: Int = R.string.courier_reason_inappropriate_behavior
    val courierReasonOther: Int = R.string.courier_reason_other
    val courierReasonThreateningLanguage: Int = R.string.courier_reason_threatening_language
    val courierSubtitle: Int = R.string.courier_subtitle
    val feedbackLabel: Int = R.string.feedback_label
    /**
     * The three conversation filter labels: archived, closed and open.
     */
    val filterArchived: Int = R.string.filter_archived
    val filterClosed: Int = R.string.filter_closed
    val filterOpen: Int = R.string.filter_open
    /**
     * The title and message of the inline error are kept as separate strings.
     */
    val inlineErrorMessage: Int = R.string.inline_error_message
    val inlineErrorTitle: Int = R.string.inline_error_title
    val ratingTitle: Int = R.string.rating_title
    val submitLabel: Int = R.string.submit_label
    val supportTitle: Int = R.string.support_title
    val text_copied_message: Int = R.string.text_copied_message
    /**
     * The welcome description is stored as two separate strings, one per line.
     */
    val welcomeDescriptionFirstLine: Int = R.string.welcome_description_first_line
    val welcomeDescriptionSecondLine: Int = R.string.welcome_description_second_line
    val welcomeTitle: Int = R.string.welcome_title
}
