/*
 * Reads and writes OrderItemsSelectionInputNet as a JSON object with the keys "id", "type",
 * "props" and "input_key". fromJson reads the object in one pass and maps each key by its index in
 * options to a local variable. It decodes "id" and "type" with one shared String adapter, "props"
 * with a nested adapter from the Moshi instance and "input_key" with a nullable String adapter,
 * and it skips unknown keys. The first three keys are required and fail on null or absence, while
 * input_key may be null or missing. toJson writes all four keys in that order.
 */
package com.lanmevia.ralvelio.order_items_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class OrderItemsSelectionInputNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItemsSelectionInputNet>() {

    /**
     * Indexes 0 to 3 follow this order and must stay in step with the branches of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "props", "input_key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val propsAdapter: JsonAdapter<OrderItemsSelectionInputNet.OrderItemsSelectionInputPropsNet> =
        moshi.adapter(
            OrderItemsSelectionInputNet.OrderItemsSelectionInputPropsNet::class.java,
            emptySet(),
            "props"
        )

    /**
     * This adapter is typed as nullable, so a JSON null is accepted instead of raising an error.
     */
    private val inputKeyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "inputKey")

    override fun fromJson(reader: JsonReader): OrderItemsSelectionInputNet {
        var id: String? = null
        var type: String? = null
        var props: OrderItemsSelectionInputNet.OrderItemsSelectionInputPropsNet? = null
        var inputKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = propsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("props", "props", reader)
                // Unlike the three cases above, there is no null check here: both
                // {"input_key":null} and an absent key leave inputKey null.
                3 -> inputKey = inputKeyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderItemsSelectionInputNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
            inputKey = inputKey
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderItemsSelectionInputNet?) {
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
        // The key is written even when inputKey is null, and the null is passed on to
        // inputKeyAdapter.
        writer.name("input_key")
        inputKeyAdapter.toJson(writer, value.inputKey)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("OrderItemsSelectionInputNet")
            append(')')
        }
}
