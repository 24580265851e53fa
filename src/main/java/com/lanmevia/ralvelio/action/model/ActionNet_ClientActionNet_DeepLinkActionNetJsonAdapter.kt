/*
 * Converts a DeepLinkActionNet to and from a JSON object carrying "action_id", "type" and a nested
 * "action_payload" object. The nested object is handed to a payload adapter fetched from the same
 * Moshi instance. fromJson fills three locals as keys arrive, skips unlisted names, and after the
 * closing brace builds the object, failing if any of the three is absent. toJson writes the keys
 * in the order action_id, type, action_payload.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Unlike DrariRelActionNet, this type requires "action_payload", and its value must be a
 * non-null object.
 */
@Suppress("unused")
internal class ActionNet_ClientActionNet_DeepLinkActionNetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionNet.ClientActionNet.DeepLinkActionNet>() {

  private val options: JsonReader.Options = JsonReader.Options.of("action_id", "type",
      "action_payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Declared with a nullable type, but fromJson throws on a null result, so every object it builds
   * holds a payload.
   */
  private val deepLinkActionPayloadNetAdapter: JsonAdapter<ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet?>
      = moshi.adapter(ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet::class.java,
      emptySet(), "payload")

  override fun fromJson(reader: JsonReader): ActionNet.ClientActionNet.DeepLinkActionNet {
    reader.beginObject()
    var actionId_: String? = null
    var type: String? = null
    var payload: ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "action_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Index 2 is "action_payload". A JSON null here throws unexpectedNull naming the property
        // payload and the key action_payload.
        2 -> payload = deepLinkActionPayloadNetAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "action_payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so an object holding only "type" fails on id first.
    return ActionNet.ClientActionNet.DeepLinkActionNet(
        id = actionId_ ?: throw Util.missingProperty("id", "action_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        payload = payload ?: throw Util.missingProperty("payload", "action_payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionNet.ClientActionNet.DeepLinkActionNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("action_payload")
    deepLinkActionPayloadNetAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  /**
   * 65 is the exact output length: 21 characters of prefix, 43 of type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("ActionNet.ClientActionNet.DeepLinkActionNet")
      append(')')
  }
}
