/*
 * Converts FeedbackButtonsNet to and from a JSON object with Moshi, one string per button. Reading
 * fills two nullable locals while scanning keys in any order, then builds the object only once
 * both are set. Writing emits the keys in a fixed order through one shared string adapter.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class FeedbackButtonsNetJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackButtonsNet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("positive", "negative")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "positive")

  public override fun fromJson(reader: JsonReader): FeedbackButtonsNet {
    var positive: String? = null
    var negative: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "positive", 1 for "negative" and -1 for any other key; a repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> positive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positive",
            "positive", reader)
        1 -> negative = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("negative",
            "negative", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object, e.g. {"positive":"Yes"}, fails here on negative rather than
    // yielding a partial object.
    return FeedbackButtonsNet(
        positive = positive ?: throw Util.missingProperty("positive", "positive", reader),
        negative = negative ?: throw Util.missingProperty("negative", "negative", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeedbackButtonsNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("positive")
    stringAdapter.toJson(writer, value_.positive)
    writer.name("negative")
    stringAdapter.toJson(writer, value_.negative)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeedbackButtonsNet").append(')')
  }
}
