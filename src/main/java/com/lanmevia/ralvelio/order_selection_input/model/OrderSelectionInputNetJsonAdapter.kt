/*
 * Converts OrderSelectionInputNet to and from a JSON object with the keys id, type, props, action
 * and input_key. Reading collects each value into a local through its delegate adapter, skips
 * unknown keys and builds the block only after endObject. Then id, type and props must be set,
 * while action and input_key stay null when they are missing. Writing goes through writeValue,
 * which rejects a null value and always emits the five keys in the same order. Errors from the
 * props and action adapters are not caught and reach the caller.
 */
package com.lanmevia.ralvelio.order_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet

class OrderSelectionInputNetJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSelectionInputNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props", "action", "input_key")
    /**
     * One String adapter serves both id and type; the null checks in fromJson are what make these
     * two fields required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val propsAdapter: JsonAdapter<OrderSelectionInputNet.OrderSelectionInputPropsNet> =
            moshi.adapter(OrderSelectionInputNet.OrderSelectionInputPropsNet::class.java, emptySet(), "props")
    private val actionAdapter: JsonAdapter<ActionNet?> = moshi.adapter(ActionNet::class.java, emptySet(), "action")
    /**
     * The String type is the same as stringAdapter, but it is declared nullable, so a JSON null
     * for input_key is accepted.
     */
    private val inputKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inputKey")

    override fun toJson(writer: JsonWriter, value: OrderSelectionInputNet?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): OrderSelectionInputNet {
        var id: String? = null
        var type: String? = null
        var props: OrderSelectionInputNet.OrderSelectionInputPropsNet? = null
        var action: ActionNet? = null
        var inputKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 4 follow the order of the names in options, so the two lists must
            // change together.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Props is decoded by whatever adapter Moshi resolves for
                // OrderSelectionInputPropsNet, and its own missing or null fields fail there.
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
                3 -> action = actionAdapter.fromJson(reader)
                4 -> inputKey = inputKeyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"id":"x","props":{"sections":[]}} the reader finishes, then throws missingProperty
        // for type before it looks at props.
        return OrderSelectionInputNet(id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader), props ?: throw Util.missingProperty("props",
                "props", reader), action, inputKey
        )
    }

    fun writeValue(writer: JsonWriter, value: OrderSelectionInputNet?) {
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
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        // A null inputKey goes through the nullable adapter, so the key is dropped or written as
        // null depending on serializeNulls.
        writer.name("input_key")
        inputKeyAdapter.toJson(writer, value.inputKey)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderSelectionInputNet)"
    }
}
