/*
 * Maps role names to string resource ids for the conversation list, CSAT, camera permission, photo
 * picking and legal screens. A ContentStringRes also exists in the strings package with other
 * entries, so a screen's import decides which one it reads.
 */
package resources

import com.jaltanor.converse.R

/**
 * String resource ids that the screens of this package name by role.
 */
object ContentStringRes {
    val activeConversationsTitle: Int = R.string.active_conversations_title
    val archive: Int = R.string.archive
    val cameraPermissionDescription: Int = R.string.camera_permission_description
    val cameraPermissionTitle: Int = R.string.camera_permission_title
    val cancelButton: Int = R.string.cancel_button
    /**
     * The csat_ entries use snake_case property names, unlike most of the others; callers refer to
     * them as written.
     */
    val csat_change_rating: Int = R.string.csat_change_rating
    val csat_description: Int = R.string.csat_description
    val csat_rate: Int = R.string.csat_rate
    val csat_title: Int = R.string.csat_title
    val here_are_your_archived_conversations: Int = R.string.here_are_your_archived_conversations
    val history: Int = R.string.history
    /**
     * The legal disclaimer comes in two variants, one for consumers and one for couriers.
     */
    val legalDisclaimerConsumer: Int = R.string.legal_disclaimer_consumer
    val legalDisclaimerCourier: Int = R.string.legal_disclaimer_courier
    val photoLibrary: Int = R.string.photo_library
    val previousConversationsTitle: Int = R.string.previous_conversations_title
    val settingsButton: Int = R.string.settings_button
    val takePhoto: Int = R.string.take_photo
    val welcomeGreeting: Int = R.string.welcome_greeting
}
