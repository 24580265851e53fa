/*
 * Converts TextBlockNet to and from JSON. fromJson collects fields in any order into nullable
 * locals and builds the block only after the object closes. toJson writes the three fields in a
 * fixed order. Both string fields share one adapter, while props is handed to the adapter Moshi
 * supplies for TextBlockPropsNet.
 */
package com.lanmevia.ralvelio.text_block.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class TextBlockNetJsonAdapter(moshi: Moshi): JsonAdapter<TextBlockNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(),"id")
    private val propsAdapter: JsonAdapter<TextBlockNet.TextBlockPropsNet> =
        moshi.adapter<TextBlockNet.TextBlockPropsNet>(TextBlockNet.TextBlockPropsNet::class.java,
        emptySet(),"props")

    override fun fromJson(reader: JsonReader): TextBlockNet {
        var id: String? = null
        var type: String? = null
        var props: TextBlockNet.TextBlockPropsNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the field's index in options (0 id, 1 type, 2 props) or -1 for any
            // other name; a key repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws at once instead of being treated as
                // absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props",
                    "props", reader)
                -1 -> {
                    // Unknown keys are skipped along with their value, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so a missing field throws here, only after the
        // whole object has been read.
        return TextBlockNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextBlockNet?) {
        // A null block is rejected; callers writing optional blocks must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextBlockNet)"
}
