/*
 * Converts CsatBody to and from JSON by hand through Moshi's streaming reader and writer, handing
 * each field value to a String or nullable Int adapter obtained from the supplied Moshi. Reading
 * records whether "score" appeared in a bit mask, then picks between the plain constructor and a
 * reflectively loaded defaults-aware constructor that is cached across calls.
 */
package com.lanmevia.ralvelio.csat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CsatBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CsatBody>() {
    /**
     * Index order here defines the selectName results handled in fromJson: 0 for the session id, 1
     * for score.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("support_layer_session_id", "score")

    @Volatile
    private var cachedConstructor: Constructor<CsatBody>? = null

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    override fun toJson(writer: JsonWriter, value: CsatBody?) {
        if (value == null) {
            // Null objects are rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("support_layer_session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("score")
        nullableIntAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CsatBody {
        var sessionId: String? = null
        var score: Int? = null
        // Bit 1 cleared means "score" was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the session id fails here; an absent key fails
                    // later as a missing property.
                    sessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionId", "support_layer_session_id", reader)
                }
                1 -> {
                    score = nullableIntAdapter.fromJson(reader)
                    // Starting from -1, this leaves 0xfffffffd, which the check below compares
                    // against.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"support_layer_session_id":"a"} leaves mask0 at -1, so the defaults
        // constructor is used and score falls back to its declared default.
        if (mask0 == 0xfffffffd.toInt()) {
            val sessionId = sessionId ?: throw Util.missingProperty("sessionId", "support_layer_session_id", reader)
            return CsatBody(sessionId = sessionId, score = score)
        } else {
            val localConstructor: Constructor<CsatBody> = this.cachedConstructor ?: CsatBody::class.java.getDeclaredConstructor(String::class.java, Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it }
            val sessionId = sessionId ?: throw Util.missingProperty("sessionId", "support_layer_session_id", reader)
            return localConstructor.newInstance(sessionId, score, mask0, null)
        }
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CsatBody").append(')')
    }
}
