/*
 * Reads and writes the props object of a text block, which has one required string field named
 * content. Unknown keys are ignored, and a null or missing content throws.
 */
package com.lanmevia.ralvelio.text_block.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class TextBlockNet_TextBlockPropsNetJsonAdapter(moshi: Moshi):
    JsonAdapter<TextBlockNet.TextBlockPropsNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val contentAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(),"content")

    override fun fromJson(reader: JsonReader): TextBlockNet.TextBlockPropsNet {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is content; -1 covers every other key.
            when (reader.selectName(options)) {
                // A JSON null here throws immediately, so an empty string is the only way to send
                // no text.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                -1 -> {
                    // Both the name and its value are skipped so the reader stays positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"content":"hi","x":1} yields content "hi" with x dropped, while {} throws
        // because content was never set.
        return TextBlockNet.TextBlockPropsNet(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextBlockNet.TextBlockPropsNet?) {
        // Writing null throws; only a non-null props object is accepted.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextBlockNet.TextBlockPropsNet)"
}
