/*
 * Gson model of one rating with its id, workspace, relation, score, an optional comment, an
 * optional rater and a required ratee. The nested Ratee, Rater and Relation each hold an id and a
 * free-form type string.
 */
package com.jaltanor.converse.feature.csat.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Rating(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("workspaceId") val workspaceId: String,
    @field:SerializedName("relation") val relation: Relation,
    @field:SerializedName("score") val score: Int,
    @field:SerializedName("comment") val comment: String?,
    @field:SerializedName("rater") val rater: Rater?,
    @field:SerializedName("ratee") val ratee: Ratee,
) {
    @Keep
    data class Ratee(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("type") val type: String,
    )

    @Keep
    data class Rater(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("type") val type: String,
    )

    @Keep
    data class Relation(
        @field:SerializedName("type") val type: String,
        @field:SerializedName("id") val id: String,
    )
}
