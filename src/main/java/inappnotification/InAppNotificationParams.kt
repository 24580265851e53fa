/*
 * Holds the title, body and optional avatar URL a notification displays.
 */
package inappnotification

data class InAppNotificationParams(val title: String, val body: String, val avatarUrl: String?)
