/*
 * Maps an object of eleven JSON fields to Kotlin properties by snake_case key, and Moshi generates
 * RalveLioBodyJsonAdapter to read and write it.
 */
package com.lanmevia.ralvelio.support.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only platform has a default, so JSON without app_platform yields "android"; the four nullable
 * properties have none but read as null when absent.
 */
@JsonClass(generateAdapter = true)
data class RalveLioBody(
    @Json(name = "client_context") val attributes: Map<String, Any>?,
    @Json(name = "app_type") val appType: String,
    @Json(name = "app_country") val country: String,
    @Json(name = "app_platform") val platform: String = "android",
    @Json(name = "app_language") val language: String,
    @Json(name = "app_timezone") val timeZone: String,
    @Json(name = "app_wolt_session_id") val woltSessionId: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "context_token") val contextToken: String?,
    @Json(name = "action") val action: String?,
    @Json(name = "inputs") val inputs: Map<String, Any>?
)
