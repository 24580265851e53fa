/*
 * Reads and writes PageNet.UiDataNet, the UI part of a page, as a JSON object with the keys slug,
 * is_leaf_node, directive, header, body and footer. fromJson stores each recognised key in a
 * nullable local and skips any other key. It builds UiDataNet once the object closes, failing for
 * required keys that were null or missing. The three content block lists share one
 * List<ContentBlock> adapter, and directive is passed to Moshi's adapter for
 * ActionNet.ClientActionNet, so the encoding of blocks and actions is decided by those adapters.
 * toJson writes all six keys in the same fixed order.
 */
package com.lanmevia.ralvelio.page.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet

import content.ContentBlock

internal class PageNet_UiDataNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageNet.UiDataNet>() {
    /**
     * The list order fixes the indices that selectName returns, and the when branches below depend
     * on them. For example, "body" is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug",
        "is_leaf_node", "directive", "header", "body", "footer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "slug")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so Moshi returns its adapter
     * for primitive booleans here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isLeafNode")

    /**
     * The type is nullable because directive may be null or absent in the JSON.
     */
    private val nullableClientActionNetAdapter: JsonAdapter<ActionNet.ClientActionNet?> =
            moshi.adapter(ActionNet.ClientActionNet::class.java, emptySet(), "directive")

    /**
     * One instance handles header, body and footer because all three share the element type. The
     * "header" label does not restrict it to that key.
     */
    private val listOfContentBlockAdapter: JsonAdapter<List<ContentBlock>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContentBlock::class.java),
            emptySet(), "header")

    /**
     * The capacity of 39 is the length of "GeneratedJsonAdapter(PageNet.UiDataNet)": 21 characters
     * for the prefix, 17 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PageNet.UiDataNet").append(')')
    }

    override fun fromJson(reader: JsonReader): PageNet.UiDataNet {
        var slug: String? = null
        var isLeafNode: Boolean? = null
        var directive: ActionNet.ClientActionNet? = null
        var header: List<ContentBlock>? = null
        var body: List<ContentBlock>? = null
        var footer: List<ContentBlock>? = null

        reader.beginObject()
        // Each key is handled as it comes, in any order. A repeated key replaces its earlier
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                1 -> {
                    isLeafNode = booleanAdapter.fromJson(reader)
                    if (isLeafNode == null) {
                        throw Util.unexpectedNull("isLeafNode", "is_leaf_node", reader)
                    }
                }
                2 -> {
                    // Both an explicit null and an absent key leave directive null, which the
                    // constructor accepts.
                    directive = nullableClientActionNetAdapter.fromJson(reader)
                }
                // An empty JSON array is accepted and gives an empty list. Only null or absence
                // makes header fail.
                3 -> {
                    header = listOfContentBlockAdapter.fromJson(reader)
                    if (header == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
                }
                4 -> {
                    body = listOfContentBlockAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                5 -> {
                    footer = listOfContentBlockAdapter.fromJson(reader)
                    if (footer == null) {
                        throw Util.unexpectedNull("footer", "footer", reader)
                    }
                }
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After endObject, each required local that is still null means its key was never seen,
        // and missingProperty throws for the first such property in constructor order.
        return PageNet.UiDataNet(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            isLeafNode = isLeafNode ?: throw Util.missingProperty("isLeafNode", "is_leaf_node",
					reader),
            directive = directive,
            header = header ?: throw Util.missingProperty("header_", "header",
					reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            footer = footer ?: throw Util.missingProperty("footer", "footer", reader)
        )
    }

    /**
     * A null UiDataNet cannot be written by this adapter. Callers that allow null need the
     * nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: PageNet.UiDataNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("is_leaf_node")
        booleanAdapter.toJson(writer, value_.isLeafNode)
        // Whether a null directive shows up as an explicit null depends on the writer's
        // serializeNulls setting.
        writer.name("directive")
        nullableClientActionNetAdapter.toJson(writer, value_.directive)
        writer.name("header")
        listOfContentBlockAdapter.toJson(writer, value_.header)
        writer.name("body")
        listOfContentBlockAdapter.toJson(writer, value_.body)
        writer.name("footer")
        listOfContentBlockAdapter.toJson(writer, value_.footer)
        writer.endObject()
    }
}
