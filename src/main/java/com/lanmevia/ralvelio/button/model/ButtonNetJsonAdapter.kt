/*
 * Converts ButtonNet to and from a JSON object with keys id, type, props and action, handing
 * nested values to Moshi adapters for String, ButtonPropsNet and ActionNet. fromJson collects
 * fields in any order into nullable locals, skips unknown keys, and builds the object only after
 * the closing brace, once every field is confirmed present. toJson writes the four keys in a fixed
 * order and rejects a null value.
 */
package com.lanmevia.ralvelio.button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet
import com.lanmevia.ralvelio.button.model.ButtonNet.ButtonPropsNet

class ButtonNetJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonNet>() {
    /**
     * selectName returns a key's index in this list, so the when branches 0 to 3 must keep this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props", "action")
    /**
     * One String adapter serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val propsAdapter: JsonAdapter<ButtonPropsNet> = moshi.adapter(ButtonPropsNet::class.java, emptySet(), "props")
    private val actionAdapter: JsonAdapter<ActionNet> = moshi.adapter(ActionNet::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): ButtonNet {
        var id: String? = null
        var type: String? = null
        var props: ButtonPropsNet? = null
        var action: ActionNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null fails at once. A repeated key simply overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
                3 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    // Unknown keys, for example "extra": {"a": 1}, are dropped whole: skipName
                    // consumes the name and skipValue consumes the entire nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject and in the order id, type, props, action. If
        // both type and action are absent, type is the one reported missing.
        id ?: throw Util.missingProperty("id", "id", reader)
        type ?: throw Util.missingProperty("type", "type", reader)
        props ?: throw Util.missingProperty("props", "props", reader)
        action ?: throw Util.missingProperty("action", "action", reader)
        return ButtonNet(id, type, props, action)
    }

    override fun toJson(writer: JsonWriter, value_: ButtonNet?) {
        // Null is refused here. Callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonNet)"
}
