/*
 * Converts a CsatActionNet to and from a JSON object with the required string keys "action_id",
 * mapped to id, and "type". Reading takes the keys in whatever order they arrive, records matches
 * in locals and checks for missing ones only after the object is closed. Writing emits action_id
 * and then type.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ActionNet_ClientActionNet_CsatActionNetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionNet.ClientActionNet.CsatActionNet>() {

  private val options: JsonReader.Options = JsonReader.Options.of("action_id", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): ActionNet.ClientActionNet.CsatActionNet {
    reader.beginObject()
    var actionId_: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "action_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped; otherwise the value would be read next as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so each key may appear anywhere in the object. If both are
    // missing, the error names id, since that argument is evaluated first.
    return ActionNet.ClientActionNet.CsatActionNet(
        id = actionId_ ?: throw Util.missingProperty("id", "action_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionNet.ClientActionNet.CsatActionNet?) {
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

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ActionNet.ClientActionNet.CsatActionNet")
      append(')')
  }
}
