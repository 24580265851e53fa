/*
 * Reads and writes NavBarPropsNet, where title and subtitle may be null or absent while
 * has_back_button and has_close_button are required booleans. Strings go through a nullable
 * adapter, so a missing or null title simply stays null. Booleans go through a primitive adapter,
 * and a JSON null throws at once. Each flag is kept in a nullable local so that an absent key can
 * be told apart from false. That absence is checked after the object closes. toJson always writes
 * all four names in a fixed order.
 */
package com.lanmevia.ralvelio.nav_bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class NavBarNet_NavBarPropsNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavBarNet.NavBarPropsNet>() {
    private val options: Options = Options.of("title", "subtitle", "has_back_button", "has_close_button")

    /**
     * The adapter is typed nullable, so a JSON null for title or subtitle gives null with no
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This uses the primitive boolean class, and a JSON null for either flag is rejected below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasBackButton")

    override fun fromJson(reader: JsonReader): NavBarNet.NavBarPropsNet {
        var title: String? = null
        var subtitle: String? = null
        // These are nullable so that a missing key is not silently taken as false.
        var hasBackButton: Boolean? = null
        var hasCloseButton: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                1 -> subtitle = this.nullableStringAdapter.fromJson(reader)
                2 -> hasBackButton = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackButton", "has_back_button", reader)
                3 -> hasCloseButton = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCloseButton", "has_close_button", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"Home","has_back_button":true} gives a null subtitle but throws,
        // because has_close_button is missing.
        return NavBarNet.NavBarPropsNet(
            title = title,
            subtitle = subtitle,
            hasBackButton = hasBackButton ?: throw Util.missingProperty("hasBackButton", "has_back_button", reader),
            hasCloseButton = hasCloseButton ?: throw Util.missingProperty("hasCloseButton", "has_close_button", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavBarNet.NavBarPropsNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null title is passed to the writer as null, and by Moshi's JsonWriter rules the key is
        // written as null only when nulls are serialized; otherwise it is left out.
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("has_back_button")
        // Both flags are always written as JSON booleans.
        this.booleanAdapter.toJson(writer, value_.hasBackButton)
        writer.name("has_close_button")
        this.booleanAdapter.toJson(writer, value_.hasCloseButton)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavBarNet.NavBarPropsNet)"
}
