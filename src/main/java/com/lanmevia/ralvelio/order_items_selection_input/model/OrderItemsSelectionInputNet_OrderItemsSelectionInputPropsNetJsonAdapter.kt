/*
 * Converts the props of an order item selection input between JSON and
 * OrderItemsSelectionInputPropsNet. Each value is handed to a delegate adapter from Moshi: a list
 * adapter for order_items, a nullable adapter for comment and an OrderInfoNet adapter for order.
 * While reading, unknown keys are skipped and a repeated key overwrites the earlier value. After
 * the object is closed, order_items and order must be present and non-null; comment may be
 * missing. Writing emits the three keys in a fixed order and rejects a null value.
 */
package com.lanmevia.ralvelio.order_items_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet
import com.lanmevia.ralvelio.order_items_selection_input.model.OrderItemsSelectionInputNet.OrderItemsSelectionInputPropsNet

class OrderItemsSelectionInputNet_OrderItemsSelectionInputPropsNetJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderItemsSelectionInputPropsNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order_items", "comment", "order")
    /**
     * The parameterized List type lets Moshi build a list adapter that reads each element with the
     * OrderItemNet adapter; a plain List class would lose the element type.
     */
    private val orderItemsAdapter: JsonAdapter<List<OrderItemsSelectionInputNet.OrderItemNet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderItemsSelectionInputNet.OrderItemNet::class.java), emptySet(),
            "orderItems")
    private val commentAdapter: JsonAdapter<OrderItemsSelectionInputNet.CommentNet?> =
        moshi.adapter(OrderItemsSelectionInputNet.CommentNet::class.java, emptySet(), "comment")
    private val orderAdapter: JsonAdapter<OrderInfoNet> = moshi.adapter(OrderInfoNet::class.java, emptySet(), "order")

    override fun toJson(writer: JsonWriter, value: OrderItemsSelectionInputPropsNet?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): OrderItemsSelectionInputPropsNet {
        var orderItems: List<OrderItemsSelectionInputNet.OrderItemNet>? = null
        var comment: OrderItemsSelectionInputNet.CommentNet? = null
        var order: OrderInfoNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and gives an empty list; only a JSON null throws
                // here.
                0 -> orderItems = orderItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderItems", "order_items", reader)
                // Comment is the only optional field, so null and a missing key both end up as
                // null.
                1 -> comment = commentAdapter.fromJson(reader)
                2 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
            }
        }
        reader.endObject()
        // For {"order_items":[],"order":{}} the result has an empty list, a null comment and the
        // parsed order, provided the order adapter accepts that object.
        return OrderItemsSelectionInputPropsNet(
            orderItems ?: throw Util.missingProperty("orderItems", "order_items", reader),
            comment,
            order ?: throw Util.missingProperty("order", "order", reader))
    }

    fun writeValue(writer: JsonWriter, value: OrderItemsSelectionInputPropsNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_items")
        orderItemsAdapter.toJson(writer, value.orderItems)
        writer.name("comment")
        // A null comment is written through the nullable adapter, and the writer's serializeNulls
        // setting decides whether it appears.
        commentAdapter.toJson(writer, value.comment)
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderItemsSelectionInputNet.OrderItemsSelectionInputPropsNet)"
}
