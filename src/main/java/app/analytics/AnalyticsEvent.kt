package app.analytics

/** An analytics event of the support layer, named by [name]. */
interface AnalyticsEvent {
    val name: String?
}
