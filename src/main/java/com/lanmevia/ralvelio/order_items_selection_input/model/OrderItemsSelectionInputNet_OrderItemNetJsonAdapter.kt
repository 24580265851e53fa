/*
 * Converts one order item between a JSON object and OrderItemNet with Moshi. Reading matches each
 * key against a fixed name list, skips unknown keys, keeps the values in locals and builds the
 * item only after the object is closed, so the keys may come in any order. Writing always emits
 * all four keys in a fixed order. The String and Int? delegate adapters are looked up once, when
 * the adapter is constructed, and reused for every call.
 */
package com.lanmevia.ralvelio.order_items_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.order_items_selection_input.model.OrderItemsSelectionInputNet.OrderItemNet

class OrderItemsSelectionInputNet_OrderItemNetJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItemNet>() {
    /**
     * selectName returns the position of the key in this list, so the order here must match the
     * branches 0 to 3 below; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "formatted_price", "max_count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer type lets a JSON null come back as null instead of failing, so max_count
     * may be null or absent.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxCount")

    override fun toJson(writer: JsonWriter, value: OrderItemNet?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): OrderItemNet {
        var id: String? = null
        var name: String? = null
        var formattedPrice: String? = null
        var maxCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                2 -> formattedPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "formattedPrice",
                    "formatted_price", reader
                )
                // An explicit null and an absent key both leave maxCount null.
                3 -> maxCount = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"id":"a","name":"b"} the reader finishes the object, then throws missingProperty
        // for formattedPrice, because only max_count may be missing.
        return OrderItemNet(id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader), formattedPrice ?: throw Util.missingProperty("formattedPrice", "formatted_price", reader),
            maxCount)
    }

    fun writeValue(writer: JsonWriter, value: OrderItemNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("formatted_price")
        stringAdapter.toJson(writer, value.formattedPrice)
        // A null maxCount is passed on, and the writer's serializeNulls setting decides whether
        // this key is kept.
        writer.name("max_count")
        nullableIntAdapter.toJson(writer, value.maxCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderItemsSelectionInputNet.OrderItemNet)"
}
