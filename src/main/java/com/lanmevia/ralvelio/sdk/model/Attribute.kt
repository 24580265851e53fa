/*
 * Models key/value attributes as a closed set. Each variant pairs a Serializable value with a
 * string key whose default ("entrypoint" or "purchase_id") callers may override.
 */
package com.lanmevia.ralvelio.sdk.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

sealed interface Attribute {
    val value: Serializable
    val key: String

    data class EntryPoint(override val value: EntryPointValue, override val key: String = "entrypoint") : Attribute {
        @JsonClass(generateAdapter = true)
        data class EntryPointValue(val name: String): Serializable {
            companion object
        }
    }

    data class OrderId(override val value: String, override val key: String = "purchase_id") : Attribute
}
