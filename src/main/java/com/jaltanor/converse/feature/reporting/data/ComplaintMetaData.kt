package com.jaltanor.converse.feature.reporting.data

import Fa.c_2
import androidx.annotation.Keep

@Keep
data class ComplaintMetaData(
    @c_2("purchaseId") val purchaseId: String
)
