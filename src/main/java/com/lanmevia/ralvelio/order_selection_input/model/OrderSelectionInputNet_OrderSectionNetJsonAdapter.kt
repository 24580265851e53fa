/*
 * Converts OrderSelectionInputNet.OrderSectionNet to and from a JSON object with "title" and
 * "orders" keys, using adapters taken from the Moshi instance at construction. Reading makes one
 * pass over the object and sends each known key to its delegate adapter. Other keys are skipped,
 * and the section is built only after the object is closed, so both fields must be present and
 * non-null. Writing always emits "title" and then "orders".
 */
package com.lanmevia.ralvelio.order_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.component.order.model.OrderInfoNet

class OrderSelectionInputNet_OrderSectionNetJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSelectionInputNet.OrderSectionNet>( ) {
  /**
   * selectName returns the index in this list, 0 for "title" and 1 for "orders", which the when
   * branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "orders")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Each list element is parsed by whatever adapter Moshi resolves for OrderInfoNet.
   */
  private val ordersAdapter: JsonAdapter<List<OrderInfoNet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderInfoNet::class.java), emptySet(),
      "orders")

  override fun toString(): String {
      val sb = StringBuilder(60)
      sb.append("GeneratedJsonAdapter(").append("OrderSelectionInputNet.OrderSectionNet").append(')')
      return sb.toString()
  }

  override fun fromJson(reader: JsonReader): OrderSelectionInputNet.OrderSectionNet {
      var title: String? = null
      var orders: List<OrderInfoNet>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit JSON null throws at once, and a repeated key overwrites the earlier
              // value.
              0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                      "title", reader)
              1 -> orders = ordersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders",
                      "orders", reader)
              -1 -> {
                  // For {"title":"A","x":1,"orders":[]}, both "x" and 1 are consumed so the loop
                  // reaches "orders".
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A key absent from the input leaves its local null, and that throws here, after endObject.
      return OrderSelectionInputNet.OrderSectionNet(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          orders = orders ?: throw Util.missingProperty("orders", "orders", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: OrderSelectionInputNet.OrderSectionNet?) {
      // A null root value is rejected, so callers wrap this adapter in nullSafe() to allow it.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.name("orders")
      ordersAdapter.toJson(writer, value.orders)
      writer.endObject()
  }
}
