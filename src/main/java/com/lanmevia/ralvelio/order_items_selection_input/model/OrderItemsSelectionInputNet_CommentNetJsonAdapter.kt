/*
 * Reads and writes OrderItemsSelectionInputNet.CommentNet as a JSON object whose one known key is
 * "placeholder". fromJson decodes that string, skips any other keys, and fails if the placeholder
 * is null or absent. toJson writes only that key and rejects a null CommentNet, so a caller
 * writing an optional comment must go through .nullSafe(), as the exception message says.
 */
package com.lanmevia.ralvelio.order_items_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class OrderItemsSelectionInputNet_CommentNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItemsSelectionInputNet.CommentNet>() {

    private val options: JsonReader.Options = JsonReader.Options.of("placeholder")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "placeholder")

    override fun fromJson(reader: JsonReader): OrderItemsSelectionInputNet.CommentNet {
        var placeholder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "placeholder"; for {"placeholder":"Add note","x":1}, "x" yields -1 and is
            // skipped name first, then value, because an unmatched name stays unread.
            when (reader.selectName(options)) {
                0 -> placeholder = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placeholder", "placeholder", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderItemsSelectionInputNet.CommentNet(
            placeholder = placeholder ?: throw Util.missingProperty("placeholder", "placeholder", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderItemsSelectionInputNet.CommentNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeholder")
        stringAdapter.toJson(writer, value.placeholder)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(OrderItemsSelectionInputNet.CommentNet); the 60 is only the
     * builder's starting capacity.
     */
    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(")
            append("OrderItemsSelectionInputNet.CommentNet")
            append(')')
        }
}
