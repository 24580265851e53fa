/*
 * Carries two optional URLs decoded from JSON by kotlinx.serialization; missing keys leave them
 * null.
 */
package com.ixsafen.api.client.token.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, so Java object serialization can handle instances too.
 */
@Serializable
internal data class InternalSDKTokenUrl(
    @SerialName("ixsafen_api_url")
    val baseUrl: String? = null,
    @SerialName("auth_url")
    val authUrl: String? = null,
) : java.io.Serializable
