package com.jaltanor.converse.feature.csat.data

import Fa.c_2
import androidx.annotation.Keep

/**
 * Rater may be null, but ratee never is; comment is optional.
 */
@Keep
internal data class Rating(
    @field:c_2("id") val id: String,
    @field:c_2("workspaceId") val workspaceId: String,
    @field:c_2("relation") val relation: Relation,
    @field:c_2("score") val score: Int,
    @field:c_2("comment") val comment: String?,
    @field:c_2("rater") val rater: Rater?,
    @field:c_2("ratee") val ratee: Ratee,
) {
    /**
     * Type is a plain String, not an enum, so no set of values is enforced here.
     */
    @Keep
    data class Ratee(
        @field:c_2("id") val id: String,
        @field:c_2("type") val type: String,
    )

    @Keep
    data class Rater(
        @field:c_2("id") val id: String,
        @field:c_2("type") val type: String,
    )

    @Keep
    data class Relation(
        @field:c_2("type") val type: String,
        @field:c_2("id") val id: String,
    )
}
