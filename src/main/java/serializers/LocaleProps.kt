/*
 * Serializable pair of language and country strings under a fixed serial name.
 */
package serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixsafen.api.client.serializers.LocaleProps")
internal data class LocaleProps(
    val language: String,
    val country: String
)
