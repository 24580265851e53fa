/*
 * Converts OrderSelectionInputNet.OrderSelectionInputPropsNet to and from a JSON object holding
 * one "sections" array. Each array element is handled by the Moshi adapter for OrderSectionNet, so
 * parsing nests into the section and order adapters. Unknown keys are ignored. The props object is
 * built only when "sections" was seen with a non-null value.
 */
package com.lanmevia.ralvelio.order_selection_input.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OrderSelectionInputNet_OrderSelectionInputPropsNetJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSelectionInputNet.OrderSelectionInputPropsNet>( ) {
  /**
   * The only option has index 0, which matches the single named branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  /**
   * The list type is built at runtime with Types.newParameterizedType because a generic List class
   * alone loses its element type.
   */
  private val sectionsAdapter: JsonAdapter<List<OrderSelectionInputNet.OrderSectionNet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderSelectionInputNet.OrderSectionNet::class.java),
      emptySet(), "sections")

  override fun toString(): String {
      val sb = StringBuilder(72)
      sb.append("GeneratedJsonAdapter(").append("OrderSelectionInputNet.OrderSelectionInputPropsNet").append(')')
      return sb.toString()
  }

  override fun fromJson(reader: JsonReader): OrderSelectionInputNet.OrderSelectionInputPropsNet {
      var sections: List<OrderSelectionInputNet.OrderSectionNet>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // "sections": null throws here, while an empty array [] is accepted as an empty
              // list.
              0 -> sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
                      "sections", reader)
              -1 -> {
                  // Skipping both name and value keeps the reader aligned on the next key.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Input such as {} reaches this point with sections still null, so missingProperty throws.
      return OrderSelectionInputNet.OrderSelectionInputPropsNet(
          sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: OrderSelectionInputNet.OrderSelectionInputPropsNet?) {
      // Writing null is refused rather than emitting a JSON null.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("sections")
      sectionsAdapter.toJson(writer, value.sections)
      writer.endObject()
  }
}
