/*
 * Converts RalveLioPageFeedbackBody to and from JSON through its single required key,
 * sl_session_id. fromJson skips unknown keys and throws at once on an explicit null; if the key
 * never appeared, it throws after endObject. toJson always writes the one key.
 */
package com.lanmevia.ralvelio.support.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class RalveLioPageFeedbackBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RalveLioPageFeedbackBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "sl_session_id",
    )

    /**
     * Returns null for a JSON null, which the read branch turns into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): RalveLioPageFeedbackBody {
        reader.beginObject()

        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If the key repeats, the last value wins.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionId",
                    "sl_session_id",
                    reader
                )
            }
        }
        reader.endObject()
        // The class has no default parameters, so no mask is tracked and the primary constructor
        // is always used.
        return RalveLioPageFeedbackBody(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sl_session_id", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RalveLioPageFeedbackBody?) {
        // Refuses null in the same way as RalveLioBodyJsonAdapter; nullSafe() is needed to write
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sl_session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 ("GeneratedJsonAdapter(") + 28 ("RalveLioPageFeedbackBody") + 1
        // (")") = 50.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(")
        sb.append("RalveLioPageFeedbackBody")
        sb.append(')')
        return sb.toString()
    }
}
