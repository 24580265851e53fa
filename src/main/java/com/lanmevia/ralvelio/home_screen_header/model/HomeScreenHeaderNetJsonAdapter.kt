/*
 * Moshi adapter that reads a header JSON object into HomeScreenHeaderNet and writes it back. It
 * reads id and type with one String adapter and hands props to the adapter Moshi returns for
 * HomeScreenHeaderPropsNet, which goes on to the image. Values are collected into nullable locals
 * while keys are scanned, and the object is built only after the closing brace, so key order in
 * the input does not matter.
 */
package com.lanmevia.ralvelio.home_screen_header.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenHeaderNetJsonAdapter(moshi: Moshi) : JsonAdapter<HomeScreenHeaderNet>() {
    /**
     * selectName returns a key's position in this list, so the branches 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(kotlin.String::class.java, setOf(), "id")
    private val propsAdapter: JsonAdapter<HomeScreenHeaderNet.HomeScreenHeaderPropsNet> =
            moshi.adapter<HomeScreenHeaderNet.HomeScreenHeaderPropsNet>(HomeScreenHeaderNet.HomeScreenHeaderPropsNet::class.java,
            setOf(), "props")

    override fun fromJson(reader: JsonReader): HomeScreenHeaderNet {
        var id: String? = null
        var type: String? = null
        var props: HomeScreenHeaderNet.HomeScreenHeaderPropsNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws at once; a repeated key keeps the
                // last value read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, so a nested unknown entry such as "extra":
                    // {"a": 1} is passed over completely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object fails here; for example {"id":"a","type":"b"} throws naming
        // props.
        return HomeScreenHeaderNet(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                props = props ?: throw Util.missingProperty("props", "props", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenHeaderNet?) {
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

    /**
     * The capacity of 41 equals the 21 + 19 + 1 characters of the three appended pieces.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("HomeScreenHeaderNet").append(')')
    }
}
