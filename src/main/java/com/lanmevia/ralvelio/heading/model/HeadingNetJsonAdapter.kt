/*
 * Converts HeadingNet to and from JSON, handing the strings and the nested props to adapters
 * obtained from Moshi when this adapter is built. fromJson collects id, type and props in any key
 * order and skips unknown keys. It constructs HeadingNet only once the object has closed. toJson
 * writes id, type and props in that fixed order.
 */
package com.lanmevia.ralvelio.heading.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HeadingNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeadingNet>() {
    /**
     * Positions here are the indexes matched in fromJson: 0 for id, 1 for type and 2 for props,
     * while any other key yields -1.
     */
    private val options = JsonReader.Options.of("id", "type", "props")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    private val headingPropsNetAdapter: JsonAdapter<HeadingNet.HeadingPropsNet> =
        moshi.adapter(
            HeadingNet.HeadingPropsNet::class.java,
            kotlin.collections.emptySet(),
            "props",
        )

    override fun toString(): String = "GeneratedJsonAdapter(HeadingNet)"

    override fun fromJson(reader: JsonReader): HeadingNet {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var props: HeadingNet.HeadingPropsNet? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull, and a later duplicate key
                // replaces an earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = headingPropsNetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("props", "props", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // An absent key leaves its local null and fails here with missingProperty, after the
        // closing brace has already been consumed.
        return HeadingNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeadingNet?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("props"); headingPropsNetAdapter.toJson(writer, value_.props)
        writer.endObject()
    }
}
