package inappnotification

/**
 * What the user does with the in-app toast: taps it, or closes it.
 */
interface InAppNotificationListener {
    fun onDismiss()

    fun onTap()
}
