/*
 * Gson deserializer that turns a caption JSON value into a Caption. Plain strings become
 * Caption.Basic, and objects are sorted by their "type" field into text, image or link variants.
 * Any other JSON kind becomes null. Any exception thrown while reading fields is swallowed, so a
 * malformed caption yields null instead of failing the enclosing parse.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class CaptionTypeAdapter : JsonDeserializer<Caption> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Caption? {
        json ?: return null

        // runCatching turns any missing field or wrong JSON kind inside the branches into a null
        // result.
        return runCatching {
            if (json.isJsonObject) {
                parseCaption(json.asJsonObject)
            } else if (json.isJsonPrimitive) {
                Caption.Basic(json.asString)
            } else {
                null
            }
        }.getOrNull()
    }

    private fun parseCaption(jsonObject: JsonObject): Caption? {
        // An unknown type value returns null, and a missing "type" key throws, which deserialize
        // catches.
        return when (jsonObject["type"].asString) {
            "text" -> {
                Caption.Text(
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    text = jsonObject["children"].asString,
                )
            }
            "image" -> {
                Caption.Image(
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    properties = ImageCaptionProperties(
                        alt = jsonObject["props"]?.asJsonObject?.get("alt")?.asString,
                        height = jsonObject["props"]?.asJsonObject?.get("height")?.asInt,
                        width = jsonObject["props"]?.asJsonObject?.get("width")?.asInt,
                        url = parseUrl(jsonObject["props"].asJsonObject),
                    ),
                )
            }
            "link" -> {
                Caption.Link(
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    text = jsonObject["children"].asString,
                    properties = LinkCaptionProperties(
                        jsonObject["props"].asJsonObject["href"].asString,
                    ),
                )
            }
            else -> null
        }
    }

    private fun parseUrl(props: JsonObject): ImageCaptionProperties.Url {
        // ModeAware is chosen only when both keys are present; with just one of them, the "url"
        // key is read instead.
        return if (props.has("lightUrl") && props.has("darkUrl")) {
            ImageCaptionProperties.Url.ModeAware(
                lightUrl = props["lightUrl"].asString,
                darkUrl = props["darkUrl"].asString,
            )
        } else {
            ImageCaptionProperties.Url.Basic(
                url = props["url"].asString,
            )
        }
    }
}
