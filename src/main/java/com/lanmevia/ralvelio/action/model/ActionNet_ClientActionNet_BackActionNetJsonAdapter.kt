/*
 * Converts a BackActionNet to and from a JSON object. The "action_id" key holds the id property
 * and the "type" key holds type, and both are required non-null strings. An explicit JSON null
 * fails at once with unexpectedNull, while an absent key fails after the closing brace with
 * missingProperty.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ActionNet_ClientActionNet_BackActionNetJsonAdapter(moshi: Moshi) : JsonAdapter<ActionNet.ClientActionNet.BackActionNet>() {

  private val options: JsonReader.Options = JsonReader.Options.of("action_id", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): ActionNet.ClientActionNet.BackActionNet {
    reader.beginObject()
    var actionId_: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's position in options, so "action_id" is 0, "type" is 1 and any
      // other name is -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> actionId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "action_id",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionNet.ClientActionNet.BackActionNet(
        id = actionId_ ?: throw Util.missingProperty("id", "action_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionNet.ClientActionNet.BackActionNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity 61 is the exact output length: 21 characters of prefix, 39 of type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ActionNet.ClientActionNet.BackActionNet")
      append(')')
  }
}
