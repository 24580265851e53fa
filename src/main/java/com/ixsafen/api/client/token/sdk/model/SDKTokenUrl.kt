/*
 * Holds two optional URLs, read via kotlinx serialization from the ixsafen_api_url and auth_url
 * keys.
 */
package com.ixsafen.api.client.token.sdk.model

import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

/**
 * Both default to null, so decoding tolerates a missing key.
 */
@KSerializable
data class SDKTokenUrl(
    @SerialName("ixsafen_api_url")
    val baseUrl: String? = null,
    @SerialName("auth_url")
    val authUrl: String? = null
) : Serializable
