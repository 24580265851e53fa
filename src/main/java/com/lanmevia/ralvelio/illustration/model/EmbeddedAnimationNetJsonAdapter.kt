/*
 * Reads and writes EmbeddedAnimationNet as a JSON object with keys id, type and props. fromJson
 * matches each key against a fixed option list. It hands id and type to one shared String adapter
 * and props to the nested props adapter, and skips unknown keys. The object is built only after
 * the closing brace, once all three keys have been seen. toJson writes the three keys in that same
 * fixed order.
 */
package com.lanmevia.ralvelio.illustration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class EmbeddedAnimationNetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmbeddedAnimationNet>() {
  /**
   * The position of each key here sets the index (0, 1 or 2) that fromJson's when branches test,
   * so reordering this list means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val propsAdapter: JsonAdapter<EmbeddedAnimationNet.EmbeddedAnimationPropsNet> =
      moshi.adapter(EmbeddedAnimationNet.EmbeddedAnimationPropsNet::class.java, emptySet(), "props")

  override fun fromJson(reader: JsonReader): EmbeddedAnimationNet {
    var id: String? = null
    var type: String? = null
    var props: EmbeddedAnimationNet.EmbeddedAnimationPropsNet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected at once, while an absent key is caught only after
          // endObject.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys keep the last value: two "id" entries leave the second one in the result.
    return EmbeddedAnimationNet(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        props = props ?: throw Util.missingProperty("props", "props", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EmbeddedAnimationNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("props")
    propsAdapter.toJson(writer, value_.props)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EmbeddedAnimationNet").append(')') }
}
