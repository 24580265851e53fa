/*
 * Converts TextButtonNet to and from JSON objects with the keys id, type, props and action.
 * Writing emits the four keys in that fixed order and hands props and action to adapters that the
 * given Moshi instance resolves. Reading accepts keys in any order and skips unknown ones. It
 * rejects an explicit null as soon as it meets one, and after the object closes it rejects any key
 * that never appeared.
 */
package com.lanmevia.ralvelio.text_button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet

/**
 * GeneratedJsonAdapter for [TextButtonNet].
 */
class TextButtonNetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextButtonNet>() {

  /**
   * Each name's position here is the index that selectName returns, so the order must match the
   * when branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props", "action")

  /**
   * This single String adapter serves both id and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val textButtonPropsAdapter: JsonAdapter<TextButtonProps> =
      moshi.adapter(TextButtonProps::class.java, emptySet(), "props")

  private val actionNetAdapter: JsonAdapter<ActionNet> = moshi.adapter(ActionNet::class.java,
      emptySet(), "action")

  override fun toJson(writer: JsonWriter, value: TextButtonNet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("props")
    textButtonPropsAdapter.toJson(writer, value.props)
    writer.name("action")
    actionNetAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TextButtonNet {
    var id: String? = null
    var type: String? = null
    var props: TextButtonProps? = null
    var action: ActionNet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null fails here through unexpectedNull, while a key that is absent fails only
      // after the loop. A duplicate key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> props = textButtonPropsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props",
            "props", reader)
        3 -> action = actionNetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: TextButtonNet? = null
    // These checks run in field order, so when several keys are missing the error names id first.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (props == null) {
      throw Util.missingProperty("props", "props", reader)
    }
    if (action == null) {
      throw Util.missingProperty("action", "action", reader)
    }
    result = TextButtonNet(
      id = id,
      type = type,
      props = props,
      action = action
    )
    return result
  }

  /**
   * A capacity of 35 is exactly 21 characters for "GeneratedJsonAdapter(", 13 for "TextButtonNet"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TextButtonNet").append(')')
  }
}
