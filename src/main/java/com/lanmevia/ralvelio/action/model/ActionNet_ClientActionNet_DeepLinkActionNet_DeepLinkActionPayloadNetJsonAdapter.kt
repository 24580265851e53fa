/*
 * Converts the nested deep link payload to and from a JSON object with the string keys "id" and
 * "url", both required and non-null. It uses the same read loop as the action adapters: it matches
 * keys by index, skips unknown ones, and then checks for absent values once the object is closed.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class
ActionNet_ClientActionNet_DeepLinkActionNet_DeepLinkActionPayloadNetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader):
      ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet {
    reader.beginObject()
    var id: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The property name and JSON key passed to unexpectedNull are the same here, since neither
        // key is renamed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value to be read as the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  // 90 is the exact output length: 21 prefix characters, 68 of type name and 1 closing
  // parenthesis.
  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(")
      append("ActionNet.ClientActionNet.DeepLinkActionNet.DeepLinkActionPayloadNet")
      append(')')
  }
}
