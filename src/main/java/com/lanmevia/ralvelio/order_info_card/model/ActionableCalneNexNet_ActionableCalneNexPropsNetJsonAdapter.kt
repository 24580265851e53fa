/*
 * Reads and writes ActionableCalneNexPropsNet as a JSON object with one required order key. The
 * nested value is passed to the OrderInfoNet adapter taken from Moshi at construction.
 */
package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet

@Suppress("DEPRECATION")
internal class ActionableCalneNexNet_ActionableCalneNexPropsNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionableCalneNexNet.ActionableCalneNexPropsNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order")

    /**
     * Fetched once per adapter instance, so each read and write reuses it.
     */
    private val orderAdapter: JsonAdapter<OrderInfoNet> = moshi.adapter(OrderInfoNet::class.java, emptySet(), "order")

    /**
     * Keys other than order are skipped with their values, so extra props do not break parsing.
     */
    override fun fromJson(reader: JsonReader): ActionableCalneNexNet.ActionableCalneNexPropsNet {
        var order: OrderInfoNet? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the order adapter throws unexpectedNull at once; an absent key
                    // is caught after endObject by missingProperty.
                    order = orderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                }

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionableCalneNexNet.ActionableCalneNexPropsNet(
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    /**
     * Refuses a null value, and otherwise writes just the order key.
     */
    override fun toJson(writer: JsonWriter, value_: ActionableCalneNexNet.ActionableCalneNexPropsNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    /**
     * Builds a 70-character label within the capacity of 80.
     */
    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append(
            "ActionableCalneNexNet.ActionableCalneNexPropsNet"
        ).append(')')
    }
}
