/*
 * Formats dates for display with a granularity that coarsens as the date ages: a time for today, a
 * weekday within the last week, day and month within the current year, and day, month and year
 * otherwise. Every formatter is built once when the object is created, using the default locale at
 * that moment.
 */
package app.date

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.error.ErrorReporter

class DateFormatter {
    private companion object

    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    private val dayMonthYearFormat = createBestPatternFormat("dd.MM.yy")
    private val dayMonthFormat = createBestPatternFormat("dd.MM")
    private val shortWeekdayFormat = SimpleDateFormat("EE", Locale.getDefault())
    private val weekdayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    private val timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())

    /**
     * Asks Android for the locale's preferred arrangement of the given skeleton, such as day
     * before month or month before day; if that throws, the error is reported and the skeleton
     * itself is used as the pattern.
     */
    private fun createBestPatternFormat(pattern: String): SimpleDateFormat {
        return try {
            val bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
            SimpleDateFormat(bestDateTimePattern, Locale.getDefault())
        } catch (e: Exception) {
            ErrorReporter.instance.report(e)
            SimpleDateFormat(pattern, Locale.getDefault())
        }
    }

    /**
     * The cutoff keeps the current time of day: at 14:00, a date six days back at 15:00 counts,
     * one at 13:00 does not. Any future date also counts.
     */
    private fun isWithinLastSixDays(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -6)
        return date.after(cal.time)
    }

    private fun isSameYear(date: Date): Boolean {
        val now = Calendar.getInstance()
        val cal = Calendar.getInstance().apply { time = date }
        return now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
    }

    private fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val cal = Calendar.getInstance().apply { time = date }
        return (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR))
    }

    private fun isYesterday(date: Date): Boolean {
        val yesterdayCal = Calendar.getInstance()
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)
        val cal = Calendar.getInstance().apply { time = date }
        return (yesterdayCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (yesterdayCal.get(Calendar.DAY_OF_YEAR) == cal.get(
            Calendar.DAY_OF_YEAR
        ))
    }

    /**
     * Branch order matters: today is checked before the six-day window, which would otherwise also
     * match it and show a weekday instead of a time.
     */
    fun formatDate(date: Date): String {
        return when {
            isToday(date) -> timeFormat.format(date.time)
            isYesterday(date) -> shortWeekdayFormat.format(date.time)
            isWithinLastSixDays(date) -> shortWeekdayFormat.format(date.time)
            isSameYear(date) -> dayMonthFormat.format(date.time)
            else -> dayMonthYearFormat.format(date.time)
        }
    }

    fun formatRelative(date: Date) =
        when {
            // With DAY_IN_MILLIS as the minimum resolution, DateUtils yields a localized day word
            // such as today or yesterday rather than an hour count.
            isToday(date) || isYesterday(date) ->
                DateUtils.getRelativeTimeSpanString(
                    date.time, Date().time, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL
                ).toString()
            isWithinLastSixDays(date) -> weekdayFormat.format(date.time)
            isSameYear(date) -> dayMonthFormat.format(date.time)
            else -> dayMonthYearFormat.format(date.time)
        }

    fun formatIso(date: Date) =
        isoFormat.format(date)

    fun formatTime(date: Date) = timeFormat.format(date)
}
