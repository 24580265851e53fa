/*
 * Reads and writes the props object of an animation block, a JSON object whose one recognised key
 * is asset_id. fromJson loops over all keys, keeps the asset_id string and discards every other
 * key and value. It throws after the object closes if asset_id never appeared. toJson writes just
 * that one key.
 */
package com.lanmevia.ralvelio.illustration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.illustration.model.EmbeddedAnimationNet.EmbeddedAnimationPropsNet

internal class EmbeddedAnimationNet_EmbeddedAnimationPropsNetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmbeddedAnimationPropsNet>() {
  /**
   * Index 0 in fromJson refers to this single entry; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  override fun fromJson(reader: JsonReader): EmbeddedAnimationPropsNet {
    var assetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Both names go into the error, the Kotlin property assetId and the JSON key asset_id,
          // because the two differ here.
          assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
              "asset_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmbeddedAnimationPropsNet(
        assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EmbeddedAnimationPropsNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(")
      .append("EmbeddedAnimationNet.EmbeddedAnimationPropsNet")
      .append(')') }
}
