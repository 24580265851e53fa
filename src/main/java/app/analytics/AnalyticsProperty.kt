package app.analytics

/** One key and value of an analytics event. */
interface AnalyticsProperty {
    val key: String
    val value: Any?
}
