package app.date

import java.util.Date

/**
 * The current time, behind a class so callers can be given another clock.
 */
class DateProvider {
    fun now(): Date = Date()
}
