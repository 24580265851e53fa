/*
 * Reads and writes MyConversationsActionNet as a flat JSON object of two string fields, mapping
 * the JSON key "action_id" to the id property and "type" to type. Parsing keeps each value in a
 * nullable local until the object ends, so keys may come in any order and unknown keys are
 * skipped. Writing goes through writeValue.
 */
package com.lanmevia.ralvelio.action.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActionNet_ClientActionNet_MyConversationsActionNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionNet.ClientActionNet.MyConversationsActionNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action_id", "type")

    /**
     * One String adapter, looked up without qualifier annotations, serves both fields when reading
     * and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 72 is 21 characters for "GeneratedJsonAdapter(", 50 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(
        capacity = 72
    ) {
        append("GeneratedJsonAdapter(").append("ActionNet.ClientActionNet.MyConversationsActionNet")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ActionNet.ClientActionNet.MyConversationsActionNet {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "action_id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        // A key that never appeared leaves its local null, so missingProperty throws below. For
        // example, {"type":"t"} fails on id and the error names the JSON key "action_id".
        reader.endObject()
        return ActionNet.ClientActionNet.MyConversationsActionNet(
            id = id ?: throw Util.missingProperty("id", "action_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ActionNet.ClientActionNet.MyConversationsActionNet?): Unit = writeValue(writer,value_)

    public fun writeValue(writer: JsonWriter, value_: ActionNet.ClientActionNet.MyConversationsActionNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
