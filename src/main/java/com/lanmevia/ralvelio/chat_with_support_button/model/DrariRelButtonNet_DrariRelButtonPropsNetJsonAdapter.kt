/*
 * Reads and writes the props object of a DrariRelButtonNet as a JSON object holding a single
 * content string, through a String adapter taken from the given Moshi.
 */
package com.lanmevia.ralvelio.chat_with_support_button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrariRelButtonNet_DrariRelButtonPropsNetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrariRelButtonNet.DrariRelButtonPropsNet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun fromJson(reader: JsonReader): DrariRelButtonNet.DrariRelButtonPropsNet {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null content value throws at once, and a repeated content key keeps the last value
        // read.
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array as a whole, so reading resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrariRelButtonNet.DrariRelButtonPropsNet(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: DrariRelButtonNet.DrariRelButtonPropsNet?) {
    // Null is refused rather than written as JSON null, so callers needing nullable output must
    // wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("DrariRelButtonNet.DrariRelButtonPropsNet").append(')') }
}
