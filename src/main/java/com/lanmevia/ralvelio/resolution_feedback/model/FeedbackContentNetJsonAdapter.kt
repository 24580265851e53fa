/*
 * Reads and writes FeedbackContentNet as a JSON object of four string fields using Moshi. fromJson
 * walks the object's keys in whatever order they arrive and parks each value in a nullable local.
 * It constructs the result after endObject only when all four are present. toJson writes the four
 * keys in a fixed order. A single String adapter serves every field because all of them are plain
 * non-null strings.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class FeedbackContentNetJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackContentNet>() {
  /**
   * The index of each name in this list is the branch number matched in fromJson, so reordering it
   * requires renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("default", "post_positive_feedback", "post_negative_feedback",
      "pre_negative_feedback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultContent")

  public override fun fromJson(reader: JsonReader): FeedbackContentNet {
    var defaultContent: String? = null
    var postPositiveFeedbackContent: String? = null
    var postNegativeFeedbackContent: String? = null
    var preNegativeFeedbackContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null, e.g. "default": null, fails immediately instead of being treated
        // as absent.
        0 -> defaultContent = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("defaultContent", "default", reader)
        1 -> postPositiveFeedbackContent = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("postPositiveFeedbackContent", "post_positive_feedback",
            reader)
        2 -> postNegativeFeedbackContent = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("postNegativeFeedbackContent", "post_negative_feedback",
            reader)
        3 -> preNegativeFeedbackContent = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("preNegativeFeedbackContent", "pre_negative_feedback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so an object missing both "default" and
    // "pre_negative_feedback" reports only "default".
    return FeedbackContentNet(
        defaultContent = defaultContent ?: throw Util.missingProperty("defaultContent", "default",
                reader),
        postPositiveFeedbackContent = postPositiveFeedbackContent ?: throw
                Util.missingProperty("postPositiveFeedbackContent", "post_positive_feedback",
        reader),
        postNegativeFeedbackContent = postNegativeFeedbackContent ?: throw
                Util.missingProperty("postNegativeFeedbackContent", "post_negative_feedback",
        reader),
        preNegativeFeedbackContent = preNegativeFeedbackContent ?: throw
                Util.missingProperty("preNegativeFeedbackContent", "pre_negative_feedback", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeedbackContentNet?) {
    // Callers that may pass null must use nullSafe(), which handles null before this method is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    stringAdapter.toJson(writer, value_.defaultContent)
    writer.name("post_positive_feedback")
    stringAdapter.toJson(writer, value_.postPositiveFeedbackContent)
    writer.name("post_negative_feedback")
    stringAdapter.toJson(writer, value_.postNegativeFeedbackContent)
    writer.name("pre_negative_feedback")
    stringAdapter.toJson(writer, value_.preNegativeFeedbackContent)
    writer.endObject()
  }

  /**
   * The capacity 40 equals the length of the produced text: 21 + 18 + 1 characters.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeedbackContentNet").append(')')
  }
}
