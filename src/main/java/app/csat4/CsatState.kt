/*
 * Holds an optional rating and three flags, all false by default.
 */
package app.csat4

import com.jaltanor.converse.feature.csat.data.Rating

data class CsatState(
    val rating: Rating? = null,
    val isRatingEnabled: Boolean = false,
    val showCsatError: Boolean = false,
    val showCsatBanner: Boolean = false,
)
