/*
 * Converts the optional DrariRel payload to and from a JSON object with "initial_message" and
 * "order_id", each an optional string. No key is required and no null is rejected, so an empty
 * object {} yields a payload with both properties null. Unknown keys are skipped the same way as
 * in the action adapters.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class
ActionNet_ClientActionNet_DrariRelActionNet_DrariRelActionPayloadNetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet>()
    {

  private val options: JsonReader.Options = JsonReader.Options.of("initial_message", "order_id")

  // Typed String? because both properties accept null, which is why no branch here throws.
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "initialMessage")

  override fun fromJson(reader: JsonReader):
      ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet {
    reader.beginObject()
    var initialMessage: String? = null
    var orderId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Whatever the adapter returns is stored, null included, and a repeated key overwrites the
        // earlier value.
        0 -> initialMessage = stringAdapter.fromJson(reader)
        1 -> orderId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet(
        initialMessage = initialMessage,
        orderId = orderId
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initial_message")
    stringAdapter.toJson(writer, value_.initialMessage)
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  // 104 is only the builder's starting capacity, and the 90-character result fits within it.
  override fun toString(): String = buildString(104) {
      append("GeneratedJsonAdapter(")
      append("ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet")
      append(')')
  }
}
