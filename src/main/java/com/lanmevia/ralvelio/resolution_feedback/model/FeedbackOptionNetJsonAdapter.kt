/*
 * Maps FeedbackOptionNet to and from a two-key JSON object with Moshi. Parsing collects "id" and
 * "content" into nullable locals in any key order and skips unrecognised keys. It constructs the
 * object after the closing brace only if both were seen. Serialising writes id first, then
 * content.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class FeedbackOptionNetJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackOptionNet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): FeedbackOptionNet {
    var id: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both fields reject JSON null here, so {"id": null} throws rather than leaving id unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole value, including nested arrays or objects, so the loop
          // stays aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedbackOptionNet(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeedbackOptionNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the produced text: 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FeedbackOptionNet").append(')')
  }
}
