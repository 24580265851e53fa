package app.datetime

import com.squareup.moshi.Moshi
import android.content.Context
import java.text.DateFormat
import java.util.Date

internal class LocaleDateTimeFormatter(
    private val context: Context,
    private val moshi: Moshi
) : DateTimeFormatter {
    override fun format(time: String): String {
        // Both formats follow the device locale, and the time format also follows its 12/24-hour
        // setting.
        @Suppress("DEPRECATION") val dateFormat = android.text.format.DateFormat.getDateFormat(
            context
        )
        @Suppress("DEPRECATION") val timeFormat = android.text.format.DateFormat.getTimeFormat(
            context
        )
        // The string is read as a JSON string value, so it must be a date the Date adapter accepts
        // (RFC 3339); one it cannot read throws.
        val date = requireNotNull(moshi.adapter(Date::class.java).fromJsonValue(time)) {
            "Invalid date format"
        }
        return "${dateFormat.format(date)} ${timeFormat.format(date)}"
    }
}
