/*
 * Models the actions exchanged with the server as JSON, under the sealed ActionNet root: one
 * server-side kind and a sealed group of client-side kinds. Each concrete class has a
 * Moshi-generated adapter that maps the snake_case keys to its properties. The two data objects
 * stand for actions whose kind is not recognised. Because both interfaces are sealed, a when over
 * them must cover every subtype declared here.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface ActionNet {

    /**
     * Holds only an identifier and a type string, and models no payload for server actions.
     */
    @JsonClass(generateAdapter = true)
    data class ServerActionNet(
        @Json(name = "action_id") val id: String,
        @Json(name = "type") val type: String,
    ) : ActionNet {
        /**
         * An empty companion lets other code declare extension functions on it, such as factories
         * or mappers.
         */
        companion object
    }

    sealed interface ClientActionNet : ActionNet {

        @JsonClass(generateAdapter = true)
        data class DeepLinkActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
            @Json(name = "action_payload") val payload: DeepLinkActionPayloadNet,
        ) : ClientActionNet {
            @JsonClass(generateAdapter = true)
            data class DeepLinkActionPayloadNet(
                @Json(name = "id") val id: String,
                @Json(name = "url") val url: String,
            )

            companion object
        }

        @JsonClass(generateAdapter = true)
        data class ExitActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
        ) : ClientActionNet {
            companion object
        }

        @JsonClass(generateAdapter = true)
        data class MyConversationsActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
        ) : ClientActionNet {
            companion object
        }

        @JsonClass(generateAdapter = true)
        data class DrariRelActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
            @Json(name = "action_payload") val payload: DrariRelActionPayloadNet?,
        ) : ClientActionNet {
            @JsonClass(generateAdapter = true)
            data class DrariRelActionPayloadNet(
                @Json(name = "initial_message") val initialMessage: String?,
                @Json(name = "order_id") val orderId: String?,
            )

            companion object
        }

        @JsonClass(generateAdapter = true)
        data class CsatActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
        ) : ClientActionNet {
            companion object
        }

        @JsonClass(generateAdapter = true)
        data class SubmitFeedbackActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
        ) : ClientActionNet {
            companion object
        }

        @JsonClass(generateAdapter = true)
        data class UndoFeedbackActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
        ) : ClientActionNet {
            companion object
        }

        @JsonClass(generateAdapter = true)
        data class BackActionNet(
            @Json(name = "action_id") val id: String,
            @Json(name = "type") val type: String,
        ) : ClientActionNet {
            companion object
        }

        data object UnknownClientAction : ClientActionNet {
            @Json(name = "action_id") val id = ""
            @Json(name = "type") val type = "client"
        }
    }

    /**
     * Fallback for actions that fall outside both the server kind and the client group.
     */
    data object UnknownAction : ActionNet {
        private val actionId: String = ""
        private val type: String = ""
    }

}
