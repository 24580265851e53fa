/*
 * Converts FeedbackPropertiesNet to and from a JSON object with the keys content, feedback_buttons
 * and negative_feedback_options. The constructor looks up one Moshi adapter per field. Both
 * directions hand each field's value to that adapter, so the nested objects and the option list
 * are handled there. fromJson fills three nullable locals as keys arrive, in any order, and builds
 * the object only after the closing brace. It fails if a key is absent or holds null.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
class FeedbackPropertiesNetJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackPropertiesNet>() {
    /**
     * Indexes 0, 1 and 2 here must match the branches in fromJson, because reordering these
     * strings alone would send values into the wrong slots.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "feedback_buttons",
        "negative_feedback_options")

    private val contentAdapter: JsonAdapter<FeedbackContentNet> =
        moshi.adapter(FeedbackContentNet::class.java, emptySet(), "content")

    private val feedbackButtonsNetAdapter: JsonAdapter<FeedbackButtonsNet> =
        moshi.adapter(FeedbackButtonsNet::class.java, emptySet(), "feedbackButtonsNet")

    /**
     * The List type is parameterized, so each element is read and written as a FeedbackOptionNet
     * rather than as a raw map.
     */
    private val feedbackOptionsAdapter: JsonAdapter<List<FeedbackOptionNet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeedbackOptionNet::class.java),
            emptySet(), "feedbackOptions")

    override fun toJson(writer: JsonWriter, value: FeedbackPropertiesNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("feedback_buttons")
        feedbackButtonsNetAdapter.toJson(writer, value.feedbackButtonsNet)
        writer.name("negative_feedback_options")
        feedbackOptionsAdapter.toJson(writer, value.feedbackOptions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeedbackPropertiesNet {
        reader.beginObject()
        var content: FeedbackContentNet? = null
        var feedbackButtonsNet: FeedbackButtonsNet? = null
        var feedbackOptions: List<FeedbackOptionNet>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a repeated key simply overwrites the
                // earlier value.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                    reader)
                1 -> feedbackButtonsNet = feedbackButtonsNetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("feedbackButtonsNet", "feedback_buttons", reader)
                2 -> feedbackOptions = feedbackOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "feedbackOptions", "negative_feedback_options", reader)
                -1 -> {
                    // A key not in options, such as an extra "id", is dropped with its whole
                    // value, nested or not, so the reader stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty only here, after the whole object has been
        // consumed.
        return FeedbackPropertiesNet(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                feedbackButtonsNet = feedbackButtonsNet ?: throw Util.missingProperty("feedbackButtonsNet",
                    "feedback_buttons", reader),
                feedbackOptions = feedbackOptions ?: throw Util.missingProperty("feedbackOptions",
                    "negative_feedback_options", reader)
        )
    }

    override fun toString(): String {
        val toString = "FeedbackPropertiesNet"
        // The capacity is 21 chars of name plus 22 for "GeneratedJsonAdapter(" and ")", so 43 fits
        // "GeneratedJsonAdapter(FeedbackPropertiesNet)" exactly.
        return toString.length.plus(22).let {
            StringBuilder(it).append("GeneratedJsonAdapter(").append(toString).append(')').toString()
        }
    }
}
