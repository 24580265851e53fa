/*
 * Moshi-serialisable outage state holding country and chat access values as required strings.
 */
package com.lanmevia.ralvelio.outage.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutageStateNet(
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "chat_access_state")
    val chatAccessState: String,
)
