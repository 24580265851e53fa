/*
 * A selectable report reason, pairing an identifier with its displayed description.
 */
package app.reporting

data class ReportReason(
    val id: String,
    val description: String,
)
