/*
 * Reads and writes the props object of BraveVexNet, which holds one required content string.
 * Reading skips any other keys. It rejects a JSON null for content as soon as it reads it, and it
 * rejects a missing content after the object closes. Writing emits only the content key.
 */
package com.lanmevia.ralvelio.csat_button.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BraveVexNet_BraveVexPropsNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BraveVexNet.BraveVexPropsNet>() {
    /**
     * Only index 0 is possible besides -1 for unknown names, so {"content":"x","extra":1} keeps
     * "x" and drops extra.
     */
    private val options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(BraveVexNet.BraveVexPropsNet)"

    override fun fromJson(reader: JsonReader): BraveVexNet.BraveVexPropsNet {
        reader.beginObject()
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BraveVexNet.BraveVexPropsNet(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BraveVexNet.BraveVexPropsNet?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content"); stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
