/*
 * Calendar and Date helpers for comparing dates by age or by calendar day, and for stamping file
 * names with a time.
 */
package app.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

val Calendar.dayOfMonth: Int get() = get(Calendar.DAY_OF_MONTH)
val Calendar.month: Int get() = get(Calendar.MONTH)
val Calendar.year: Int get() = get(Calendar.YEAR)

/**
 * Only past dates qualify: a date at least 24 hours behind now is true, while any future date is
 * false however far ahead.
 */
fun Date.isOlderThanOneDay() = Date().let { now -> this.before(now) && abs(this.time - now.time) >= TimeUnit.DAYS.toMillis(1) }

fun Date.isOlderThanOneWeek() = Date().let { now -> this.before(now) && abs(this.time - now.time) >= TimeUnit.DAYS.toMillis(7) }

/**
 * Day, month and year are read in the default time zone; a null argument yields false.
 */
fun Date.isSameDay(comparableDate: Date?): Boolean {
    val date1 = Calendar.getInstance().apply { time = this@isSameDay }
    val date2 = comparableDate?.let { Calendar.getInstance().apply { time = it } }
    return date2?.let { date1.dayOfMonth == it.dayOfMonth && date1.month == it.month && date1.year == it.year } ?: false
}

/**
 * Year, month, day, underscore, then 24-hour time, so names built from it sort in time order.
 */
fun Date.formatFileTimestamp(): String {
    return SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(this.time)
}
