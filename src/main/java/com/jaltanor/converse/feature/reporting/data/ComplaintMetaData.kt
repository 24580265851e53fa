/*
 * Gson-serialized metadata carrying the purchase ID attached to a complaint.
 */
package com.jaltanor.converse.feature.reporting.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ComplaintMetaData(
    @SerializedName("purchaseId") val purchaseId: String
)
