/*
 * Serializable pair of event name and event type, mapped to JSON keys "eventName" and "eventType".
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HostedWebModuleResponseAnalytics(
    @SerialName("eventName")
    val eventName: String,
    @SerialName("eventType")
    val eventType: String,
)
