package app.analytics

import app.util.RalveLioEvent

/** An analytics event of the support layer, named by [name]; it goes to the host's listeners. */
interface AnalyticsEvent : RalveLioEvent {
    val name: String?
}
