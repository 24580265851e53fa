/*
 * Converts a DrariRelActionNet to and from a JSON object with the required string keys "action_id"
 * and "type" and an optional "action_payload" object. Only id and type are checked after the
 * closing brace. The payload is kept as the nested adapter returns it, so a missing key and an
 * explicit null both give a null payload. toJson writes all three names on each call and passes a
 * null payload straight to the nested adapter.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ActionNet_ClientActionNet_DrariRelActionNetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionNet.ClientActionNet.DrariRelActionNet>() {

  private val options: JsonReader.Options = JsonReader.Options.of("action_id", "type",
      "action_payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableDrariRelActionPayloadNetAdapter: JsonAdapter<ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet?>
      = moshi.adapter(ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet::class.java,
      emptySet(), "payload")

  override fun fromJson(reader: JsonReader): ActionNet.ClientActionNet.DrariRelActionNet {
    reader.beginObject()
    var actionId_: String? = null
    var type: String? = null
    var payload: ActionNet.ClientActionNet.DrariRelActionNet.DrariRelActionPayloadNet?
        = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "action_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Unlike the id and type branches, this one has no null check. A later duplicate
        // "action_payload" replaces an earlier one, even with null.
        2 -> payload = nullableDrariRelActionPayloadNetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionNet.ClientActionNet.DrariRelActionNet(
        id = actionId_ ?: throw Util.missingProperty("id", "action_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        payload = payload
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ActionNet.ClientActionNet.DrariRelActionNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("action_payload")
    // If the nested adapter writes a JSON null, a JsonWriter with serializeNulls off drops the
    // "action_payload" name along with it. With serializeNulls on, the key appears with null.
    nullableDrariRelActionPayloadNetAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  /**
   * 72 is only the builder's initial capacity and does not limit the result.
   */
  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("ActionNet.ClientActionNet.DrariRelActionNet")
      append(')')
  }
}
