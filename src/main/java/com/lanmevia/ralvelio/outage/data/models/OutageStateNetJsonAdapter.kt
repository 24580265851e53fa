/*
 * Converts OutageStateNet to and from JSON, mapping the keys "country_code" and
 * "chat_access_state" onto countryCode and chatAccessState. Both values are plain strings, so one
 * String adapter serves both fields in reading and writing. Unknown keys are skipped. Construction
 * waits until the whole object is read, which makes key order in the input irrelevant.
 */
package com.lanmevia.ralvelio.outage.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OutageStateNetJsonAdapter(moshi: Moshi) : JsonAdapter<OutageStateNet>( ) {
  private val options: JsonReader.Options = JsonReader.Options.of("country_code", "chat_access_state")

  /**
   * This one String adapter is reused for both properties, since the two share a type and have no
   * qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  override fun toString(): String {
      val sb = StringBuilder(36)
      sb.append("GeneratedJsonAdapter(").append("OutageStateNet").append(')')
      return sb.toString()
  }

  override fun fromJson(reader: JsonReader): OutageStateNet {
      var countryCode: String? = null
      var chatAccessState: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // Error helpers take the Kotlin property name first and the JSON key second, so
              // messages can name both.
              0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                      "country_code", reader)
              // For {"chat_access_state":null}, this branch throws before any missing-key check
              // runs.
              1 -> chatAccessState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatAccessState",
                      "chat_access_state", reader)
              -1 -> {
                  // Extra keys such as "region" are discarded without failing the parse.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Both checks run after endObject, so a key given in any position still satisfies them.
      return OutageStateNet(
          countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code",
              reader),
          chatAccessState = chatAccessState ?: throw Util.missingProperty("chatAccessState",
              "chat_access_state", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: OutageStateNet?) {
      // A null value throws, so callers pass a non-null state or use nullSafe().
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("country_code")
      stringAdapter.toJson(writer, value.countryCode)
      writer.name("chat_access_state")
      stringAdapter.toJson(writer, value.chatAccessState)
      writer.endObject()
  }
}
