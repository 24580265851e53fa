/*
 * Converts BraveVexNet to and from JSON by hand. The id and type strings, the props object and the
 * action go to adapters that are fetched from the Moshi instance once, when this adapter is built.
 * Reading walks the object's keys in any order into nullable locals and builds the data class only
 * after the closing brace, so a missing key and an explicit null fail with different errors.
 * Writing emits the four keys in a fixed order.
 */
package com.lanmevia.ralvelio.csat_button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet

internal class BraveVexNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BraveVexNet>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for id, 1 for type, 2 for
     * props and 3 for action, with -1 for any other name.
     */
    private val options = JsonReader.Options.of("id", "type", "props", "action")

    /**
     * One String adapter serves both id and type, although it is looked up under the name id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    private val braveVexPropsNetAdapter: JsonAdapter<BraveVexNet.BraveVexPropsNet> =
        moshi.adapter(
            BraveVexNet.BraveVexPropsNet::class.java,
            kotlin.collections.emptySet(),
            "props",
        )

    private val actionNetAdapter: JsonAdapter<ActionNet> =
        moshi.adapter(ActionNet::class.java, kotlin.collections.emptySet(), "action")

    override fun toString(): String = "GeneratedJsonAdapter(BraveVexNet)"

    override fun fromJson(reader: JsonReader): BraveVexNet {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var props: BraveVexNet.BraveVexPropsNet? = null
        var action: ActionNet? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A JSON null throws at once instead
                // of waiting for the missing-key check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = braveVexPropsNetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("props", "props", reader)
                3 -> action = actionNetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, so
        // {"id":"a","type":"b","props":{...}} fails here on action.
        return BraveVexNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BraveVexNet?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("props"); braveVexPropsNetAdapter.toJson(writer, value_.props)
        writer.name("action"); actionNetAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
