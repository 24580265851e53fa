/*
 * Converts TextButtonProps to and from a JSON object holding two string keys, size and content.
 * toJson writes size, then content, and throws on a null value unless the adapter is wrapped with
 * nullSafe(). fromJson reads keys in any order, skips unknown ones and fails on an explicit null.
 * After the object ends, it fails if either key is missing.
 */
package com.lanmevia.ralvelio.text_button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [TextButtonProps].
 */
class TextButtonPropsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextButtonProps>() {

  /**
   * Index 0 is size and index 1 is content, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("size", "content")

  /**
   * One String adapter reads and writes both size and content.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "size")

  override fun toJson(writer: JsonWriter, value: TextButtonProps?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    stringAdapter.toJson(writer, value.size)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TextButtonProps {
    var size: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value; selectName gives -1 for any other name.
      when (reader.selectName(options)) {
        0 -> size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: TextButtonProps? = null
    // A key that never appeared stays null and is reported here, with size checked before content.
    if (size == null) {
      throw Util.missingProperty("size", "size", reader)
    }
    if (content == null) {
      throw Util.missingProperty("content", "content", reader)
    }
    result = TextButtonProps(
      size = size,
      content = content
    )
    return result
  }

  /**
   * A capacity of 37 is 21 characters for "GeneratedJsonAdapter(", 15 for "TextButtonProps" and 1
   * for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TextButtonProps").append(')')
  }
}
