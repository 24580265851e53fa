/*
 * Converts ResolutionFeedbackNet to and from a JSON object with the keys id, type, props,
 * submit_button and undo_button. The props object and both buttons go to adapters looked up once
 * in the constructor. The two string fields share a single adapter. fromJson collects five
 * nullable locals while reading keys in any order. It builds the block only when all five were
 * present and non-null.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.button.model.ButtonNet
import com.lanmevia.ralvelio.text_button.model.TextButtonNet

@Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
class ResolutionFeedbackNetJsonAdapter(moshi: Moshi) : JsonAdapter<ResolutionFeedbackNet>() {
    /**
     * Indexes 0 to 4 follow this order and must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props",
        "submit_button", "undo_button")

    /**
     * One String adapter serves both id and type, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val propsAdapter: JsonAdapter<FeedbackPropertiesNet> =
        moshi.adapter(FeedbackPropertiesNet::class.java, emptySet(), "props")

    private val submitButtonAdapter: JsonAdapter<ButtonNet> = moshi.adapter(ButtonNet::class.java, emptySet(),
        "submitButton")

    private val undoButtonAdapter: JsonAdapter<TextButtonNet> = moshi.adapter(TextButtonNet::class.java,
        emptySet(), "undoButton")

    override fun toJson(writer: JsonWriter, value: ResolutionFeedbackNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("props")
        propsAdapter.toJson(writer, value.props)
        writer.name("submit_button")
        submitButtonAdapter.toJson(writer, value.submitButton)
        writer.name("undo_button")
        undoButtonAdapter.toJson(writer, value.undoButton)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ResolutionFeedbackNet {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var props: FeedbackPropertiesNet? = null
        var submitButtonNet: ButtonNet? = null
        var undoButtonNet: TextButtonNet? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null, such as "id": null, throws unexpectedNull, which
                // names both the Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props",
                    reader)
                3 -> submitButtonNet = submitButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "submitButton", "submit_button", reader)
                4 -> undoButtonNet = undoButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "undoButton", "undo_button", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, nested objects
                    // included, so parsing continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are found only here, after endObject. For example, input lacking
        // undo_button fails with missingProperty for undoButton even though every other field
        // parsed.
        return ResolutionFeedbackNet(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                props = props ?: throw Util.missingProperty("props", "props", reader),
                submitButton = submitButtonNet ?: throw Util.missingProperty("submitButton",
                    "submit_button", reader),
                undoButton = undoButtonNet ?: throw Util.missingProperty("undoButton", "undo_button",
                    reader),
        )
    }

    override fun toString(): String {
        val toString = "ResolutionFeedbackNet"
        // The capacity is 21 chars of name plus 22 of wrapper, 43 in all, which is the exact
        // length of "GeneratedJsonAdapter(ResolutionFeedbackNet)".
        return toString.length.plus(22).let {
            StringBuilder(it).append("GeneratedJsonAdapter(").append(toString).append(')').toString()
        }
    }
}
