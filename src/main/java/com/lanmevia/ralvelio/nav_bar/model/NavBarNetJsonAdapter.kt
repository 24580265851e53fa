/*
 * Reads and writes NavBarNet as a JSON object with the keys id, type and props, and passes the
 * props object to the nested NavBarPropsNet adapter. While reading, each recognised key fills a
 * nullable local, and unknown keys are skipped with their values. A JSON null throws at once. The
 * absence of any of the three keys is checked only after endObject, when the NavBarNet is built.
 * Writing always emits id, type and props in that order.
 */
package com.lanmevia.ralvelio.nav_bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class NavBarNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavBarNet>() {
    /**
     * The indices follow this order: 0 is id, 1 is type and 2 is props, and they must match the
     * branches in fromJson.
     */
    private val options: Options = Options.of("id", "type", "props")

    /**
     * A single non-null String adapter handles both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val propsAdapter: JsonAdapter<NavBarNet.NavBarPropsNet> = moshi.adapter(NavBarNet.NavBarPropsNet::class.java, emptySet(), "props")

    override fun fromJson(reader: JsonReader): NavBarNet {
        var id: String? = null
        var type: String? = null
        var props: NavBarNet.NavBarPropsNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A null props value throws here. Fields inside props are checked by the nested
                // adapter.
                2 -> props = this.propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
                -1 -> {
                    // For an unknown key, skipName and then skipValue move the reader past the
                    // name and its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key occurs twice, the later value replaces the earlier one in its local before this
        // point.
        return NavBarNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavBarNet?) {
        // Null input throws, so callers that may pass null need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("props")
        this.propsAdapter.toJson(writer, value_.props)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavBarNet)"
}
