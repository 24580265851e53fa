package app.datetime

/** Formats a date-time from the server (ISO 8601) for display. */
interface DateTimeFormatter {
    fun format(time: String): String
}
