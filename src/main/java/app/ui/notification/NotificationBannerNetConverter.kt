/*
 * Copies the id of a server banner, and the title, message and variant from its props, into a
 * NotificationBanner.
 */
package app.ui.notification

import com.lanmevia.ralvelio.notification_banner.model.NotificationBannerNet

class NotificationBannerNetConverter {
    fun convert(net: NotificationBannerNet): NotificationBanner =
        NotificationBanner(net.id, net.props.title, net.props.message, net.props.variant)
}
