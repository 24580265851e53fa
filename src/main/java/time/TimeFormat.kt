/*
 * Lists the two clock styles: 12-hour and 24-hour.
 */
package time

enum class TimeFormat {
    TWELVE_HRS,
    TWENTY_FOUR_HRS,
}
