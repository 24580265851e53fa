/*
 * Reads and writes DrariRelButtonNet as a JSON object with the keys id, type, props and action.
 * The constructor takes one delegate adapter per field type from the given Moshi, and id and type
 * share a String adapter. fromJson collects each field into a nullable local and builds the object
 * only after the loop, so key order in the input does not matter. toJson always writes the four
 * keys in the same order through the same delegates.
 */
package com.lanmevia.ralvelio.chat_with_support_button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet

class DrariRelButtonNetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrariRelButtonNet>() {
  /**
   * selectName returns the index into this list, from 0 for id to 3 for action, or -1 for any
   * other key, which is what the when branches below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val propsAdapter: JsonAdapter<DrariRelButtonNet.DrariRelButtonPropsNet> =
      moshi.adapter(DrariRelButtonNet.DrariRelButtonPropsNet::class.java, emptySet(),
      "props")

  private val actionAdapter: JsonAdapter<ActionNet> = moshi.adapter(ActionNet::class.java,
      emptySet(), "action")

  override fun fromJson(reader: JsonReader): DrariRelButtonNet {
    var id: String? = null
    var type: String? = null
    var props: DrariRelButtonNet.DrariRelButtonPropsNet? = null
    var action: ActionNet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once here, while a repeated key simply overwrites the
        // earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props",
            reader)
        3 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws a missing-property
    // error naming it; for example, an object with only id and type fails on props.
    return DrariRelButtonNet(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        props = props ?: throw Util.missingProperty("props", "props", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DrariRelButtonNet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("props")
    propsAdapter.toJson(writer, value.props)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DrariRelButtonNet").append(')') }
}
