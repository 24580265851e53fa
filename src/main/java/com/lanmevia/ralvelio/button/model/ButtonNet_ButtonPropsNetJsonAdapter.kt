/*
 * Converts ButtonPropsNet to and from a JSON object with string keys content, variant and size,
 * using one String adapter for all three. Reading accepts keys in any order and discards unknown
 * ones. It throws if any key is null or absent. Writing emits the three keys in a fixed order.
 */
package com.lanmevia.ralvelio.button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.button.model.ButtonNet.ButtonPropsNet

class ButtonNet_ButtonPropsNetJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonPropsNet>() {
    /**
     * Index order matches the when branches: content is 0, variant is 1, size is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "variant", "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): ButtonPropsNet {
        var content: String? = null
        var variant: String? = null
        var size: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, such as "variant": null, throws here instead of being reported
                // as missing later.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
                2 -> size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their whole values, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absences are checked only after the object is consumed. For example, {"content":"OK"}
        // fails naming variant, the first missing key.
        content ?: throw Util.missingProperty("content", "content", reader)
        variant ?: throw Util.missingProperty("variant", "variant", reader)
        size ?: throw Util.missingProperty("size", "size", reader)
        return ButtonPropsNet(content, variant, size)
    }

    override fun toJson(writer: JsonWriter, value_: ButtonPropsNet?) {
        // Writing null is refused. Callers that need null output wrap the adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("variant")
        stringAdapter.toJson(writer, value_.variant)
        writer.name("size")
        stringAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonNet.ButtonPropsNet)"
}
