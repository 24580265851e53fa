/*
 * Reads and writes a CalneNexNet as a JSON object with the keys "id", "type" and "props". fromJson
 * walks the object once and matches each key by its index in options. It decodes both strings
 * through one shared String adapter and "props" through a nested adapter taken from the Moshi
 * instance, and it skips keys it does not know. All three values are required: an explicit null
 * fails at once, and an absent key fails after the object ends. toJson writes the same three keys
 * in that fixed order.
 */
package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CalneNexNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalneNexNet>() {

    /**
     * The position of each name sets the index selectName returns (0 id, 1 type, 2 props), and the
     * branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "props")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val propsAdapter: JsonAdapter<CalneNexNet.CalneNexPropsNet> =
        moshi.adapter(
            CalneNexNet.CalneNexPropsNet::class.java,
            emptySet(),
            "props"
        )

    override fun fromJson(reader: JsonReader): CalneNexNet {
        var id: String? = null
        var type: String? = null
        var props: CalneNexNet.CalneNexPropsNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":"a","extra":1,"type":"b","props":{...}}, "extra" gives -1 and is skipped;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = propsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("props", "props", reader)
                -1 -> {
                    // On no match selectName leaves the name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so a missing key is reported once the whole
        // object has been consumed.
        return CalneNexNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CalneNexNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("props")
        propsAdapter.toJson(writer, value.props)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("CalneNexNet")
            append(')')
        }
}
