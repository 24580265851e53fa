/*
 * Reads and writes CalneNexNet.CalneNexPropsNet as a JSON object whose only known key is "order",
 * and hands that value to the OrderInfoNet adapter supplied by the Moshi instance. fromJson
 * ignores any other keys and requires "order" to be present and non-null. toJson writes just that
 * key and refuses a null value.
 */
package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet

@Suppress("unused")
class CalneNexNet_CalneNexPropsNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalneNexNet.CalneNexPropsNet>() {

    private val options: JsonReader.Options = JsonReader.Options.of("order")

    private val orderAdapter: JsonAdapter<OrderInfoNet> =
        moshi.adapter(OrderInfoNet::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): CalneNexNet.CalneNexPropsNet {
        var order: OrderInfoNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "order" and -1 is any other key; for {"order":{...},"note":"x"}, "note"
            // is skipped and the order is kept.
            when (reader.selectName(options)) {
                0 -> order = orderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is checked only after endObject, so a missing "order" is reported once the whole
        // object is consumed.
        return CalneNexNet.CalneNexPropsNet(
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CalneNexNet.CalneNexPropsNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(")
            append("CalneNexNet.CalneNexPropsNet")
            append(')')
        }
}
