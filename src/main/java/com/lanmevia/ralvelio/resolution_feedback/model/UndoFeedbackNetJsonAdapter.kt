/*
 * Converts UndoFeedbackNet to and from a flat JSON object with three string fields: message,
 * session_id and page_id. One String adapter handles every field in both directions. fromJson
 * accepts the keys in any order, ignores extra keys and rejects null or absent values.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
class UndoFeedbackNetJsonAdapter(moshi: Moshi) : JsonAdapter<UndoFeedbackNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "session_id", "page_id")
    /**
     * All three fields share this adapter, which is looked up once per adapter instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toJson(writer: JsonWriter, value: UndoFeedbackNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("page_id")
        stringAdapter.toJson(writer, value.pageId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UndoFeedbackNet {
        reader.beginObject()
        var message: String? = null
        var sessionId: String? = null
        var pageId: String? = null
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 by position in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // An explicit null, as in "session_id": null, fails right away rather than waiting
                // for the missing-field check.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                1 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                    "session_id", reader)
                2 -> pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "page_id",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys being absent throws missingProperty, and a duplicate key keeps the
        // last value seen.
        return UndoFeedbackNet(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                pageId = pageId ?: throw Util.missingProperty("pageId", "page_id", reader)
        )
    }

    override fun toString(): String {
        val toString = "UndoFeedbackNet"
        // The capacity of 15 + 22 = 37 matches "GeneratedJsonAdapter(UndoFeedbackNet)" exactly.
        return toString.length.plus(22).let {
            StringBuilder(it).append("GeneratedJsonAdapter(").append(toString).append(')').toString()
        }
    }
}
