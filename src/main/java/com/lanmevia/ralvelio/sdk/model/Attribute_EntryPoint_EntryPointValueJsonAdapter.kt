/*
 * Converts EntryPointValue to and from a JSON object holding a single string member "name".
 * Reading matches member names against a prebuilt options table, skips unknown members, and fails
 * if name is absent or null. Writing requires a non-null value.
 */
package com.lanmevia.ralvelio.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Attribute_EntryPoint_EntryPointValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attribute.EntryPoint.EntryPointValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(${"Attribute.EntryPoint.EntryPointValue"})"

    override fun fromJson(reader: JsonReader): Attribute.EntryPoint.EntryPointValue {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "name" and -1 for anything else. A repeated "name"
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Attribute.EntryPoint.EntryPointValue(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Attribute.EntryPoint.EntryPointValue?,
    ) {
        // Null values are rejected here, so callers that need null support must wrap this adapter
        // with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
