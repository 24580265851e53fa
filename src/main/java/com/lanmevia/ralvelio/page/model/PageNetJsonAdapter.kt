/*
 * Converts PageNet to and from JSON using Moshi's streaming reader and writer, matching each
 * snake_case key to its Kotlin property. Reading passes over the object's keys once and keeps each
 * value in a local variable. PageNet is built only after the object closes, so a required key that
 * never appeared can still be reported. Nested values go to adapters taken from the Moshi instance
 * when this adapter is constructed, so ui_data is parsed by whatever adapter Moshi holds for
 * UiDataNet. Writing emits the same six keys in a fixed order.
 */
package com.lanmevia.ralvelio.page.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class PageNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageNet>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson. For example, "metadata" is index 4 and lands in branch 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context_token",
        "page_id", "sl_session_id", "support_flow", "metadata", "ui_data")

    /**
     * One instance serves context_token, page_id and sl_session_id, because all three are non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contextToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "supportFlow")

    /**
     * With Any as the value type, Moshi's built-in handling turns nested JSON into maps, lists,
     * strings, booleans and numbers as Double.
     */
    private val metadataAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "metadata")

    private val uiDataNetAdapter: JsonAdapter<PageNet.UiDataNet> = moshi.adapter(PageNet.UiDataNet::class.java,
            emptySet(), "uiDataNet")

    /**
     * The capacity of 29 is the exact length of "GeneratedJsonAdapter(PageNet)": 21 characters for
     * the prefix, 7 for PageNet and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PageNet").append(')')
    }

    override fun fromJson(reader: JsonReader): PageNet {
        var contextToken: String? = null
        var pageId: String? = null
        var sessionId: String? = null
        var supportFlow: String? = null
        var metadata: Map<String, Any>? = null
        var uiDataNet: PageNet.UiDataNet? = null

        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one. An explicit JSON null on a
        // required key fails at once with unexpectedNull, before the final missing-key checks run.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contextToken = stringAdapter.fromJson(reader)
                    if (contextToken == null) {
                        throw Util.unexpectedNull("contextToken", "context_token", reader)
                    }
                }
                1 -> {
                    pageId = stringAdapter.fromJson(reader)
                    if (pageId == null) {
                        throw Util.unexpectedNull("pageId", "page_id", reader)
                    }
                }
                2 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sl_session_id", reader)
                    }
                }
                3 -> {
                    // A JSON null and an absent key both leave supportFlow null, so after parsing
                    // the two cases cannot be told apart.
                    supportFlow = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }
                5 -> {
                    uiDataNet = uiDataNetAdapter.fromJson(reader)
                    if (uiDataNet == null) {
                        throw Util.unexpectedNull("uiDataNet", "ui_data", reader)
                    }
                }
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local that is still null here means its key never appeared. missingProperty
        // reports both the Kotlin name and the JSON name.
        return PageNet(
            contextToken = contextToken ?: throw Util.missingProperty("contextToken", "context_token",
					reader),
            pageId = pageId ?: throw Util.missingProperty("pageId", "page_id",
					reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sl_session_id",
					reader),
            supportFlow = supportFlow,
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata",
					reader),
            uiDataNet = uiDataNet ?: throw Util.missingProperty("uiDataNet", "ui_data",
					reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("context_token")
        stringAdapter.toJson(writer, value_.contextToken)
        writer.name("page_id")
        stringAdapter.toJson(writer, value_.pageId)
        writer.name("sl_session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        // support_flow is always named. Whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("support_flow")
        nullableStringAdapter.toJson(writer, value_.supportFlow)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("ui_data")
        uiDataNetAdapter.toJson(writer, value_.uiDataNet)
        writer.endObject()
    }
}
