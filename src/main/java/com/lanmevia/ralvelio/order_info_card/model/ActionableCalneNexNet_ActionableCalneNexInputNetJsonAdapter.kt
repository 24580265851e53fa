/*
 * Reads and writes ActionableCalneNexInputNet as a JSON object holding a single required order_id
 * string, skipping any other keys on input.
 */
package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ActionableCalneNexNet_ActionableCalneNexInputNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionableCalneNexNet.ActionableCalneNexInputNet>() {
    /**
     * With a single option, selectName returns 0 for order_id and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id")
    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    override fun fromJson(reader: JsonReader): ActionableCalneNexNet.ActionableCalneNexInputNet {
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null order_id fails here, while a missing one fails below with
                    // missingProperty; both errors report the Kotlin name orderId and the JSON
                    // name order_id.
                    orderId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "order_id", reader)
                }

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"order_id":"42","x":true}, x is skipped and the result holds orderId "42".
        return ActionableCalneNexNet.ActionableCalneNexInputNet(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader)
        )
    }

    /**
     * Writes exactly one key; a null value throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ActionableCalneNexNet.ActionableCalneNexInputNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }

    /**
     * Builds a 70-character label, inside the capacity of 80.
     */
    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("ActionableCalneNexNet.ActionableCalneNexInputNet")
            .append(')')
    }
}
