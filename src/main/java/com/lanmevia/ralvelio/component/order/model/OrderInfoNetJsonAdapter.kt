/*
 * Reads and writes OrderInfoNet as a JSON object. fromJson walks the keys once, matches each
 * against options by position and parses its value with one of three adapters looked up from Moshi
 * at construction. Each value is held in a nullable local, and the object is built only after
 * endObject, failing for any required key that never appeared. toJson writes all nine keys in a
 * fixed order. The options list and the when branches in fromJson must stay aligned, because
 * selectName returns positions in that list.
 */
package com.lanmevia.ralvelio.component.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OrderInfoNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderInfoNet>() {
    /**
     * selectName returns an index into this list, so reordering it renumbers the when branches in
     * fromJson. A key not listed here yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "price",
        "date",
        "venue_name",
        "currency",
        "country",
        "formatted_price",
        "formatted_date",
        "image",
    )

    /**
     * One String adapter serves all eight string properties. The "id" argument only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "price",
        )

    /**
     * The result is stored as-is, so a JSON null leaves image null.
     */
    private val imageAdapter: JsonAdapter<OrderInfoNet.Image> =
        moshi.adapter<OrderInfoNet.Image>(
            OrderInfoNet.Image::class.java,
            emptySet(),
            "image",
        )

    /**
     * Example: an object with all eight required keys and no "image" gives an OrderInfoNet whose
     * image is null. The same object without "date" is read to its end and then throws.
     */
    override fun fromJson(reader: JsonReader): OrderInfoNet {
        // Locals start null so that an absent key can be told apart from a present one when the
        // result is built.
        var id: String? = null
        var price: Int? = null
        var date: String? = null
        var venueName: String? = null
        var currency: String? = null
        var country: String? = null
        var formattedPrice: String? = null
        var formattedDate: String? = null
        var image: OrderInfoNet.Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key throws at once, naming both the
                    // property and the JSON key. The other required branches repeat this pattern.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                1 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader,
                    )
                }

                2 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date",
                        "date",
                        reader,
                    )
                }

                3 -> {
                    venueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "venueName",
                        "venue_name",
                        reader,
                    )
                }

                4 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
                }

                5 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "country",
                        "country",
                        reader,
                    )
                }

                6 -> {
                    formattedPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formattedPrice",
                        "formatted_price",
                        reader,
                    )
                }

                7 -> {
                    formattedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formattedDate",
                        "formatted_date",
                        reader,
                    )
                }

                8 -> {
                    // There is no null check because image is optional. As in every branch, a
                    // repeated key overwrites the earlier value.
                    image = imageAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader stays on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked in argument order, so the first absent one in that order
        // is the one reported.
        return OrderInfoNet(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader,
            ),
            price = price ?: throw Util.missingProperty(
                "price",
                "price",
                reader,
            ),
            date = date ?: throw Util.missingProperty(
                "date",
                "date",
                reader,
            ),
            venueName = venueName ?: throw Util.missingProperty(
                "venueName",
                "venue_name",
                reader,
            ),
            currency = currency ?: throw Util.missingProperty(
                "currency",
                "currency",
                reader,
            ),
            country = country ?: throw Util.missingProperty(
                "country",
                "country",
                reader,
            ),
            formattedPrice = formattedPrice ?: throw Util.missingProperty(
                "formattedPrice",
                "formatted_price",
                reader,
            ),
            formattedDate = formattedDate ?: throw Util.missingProperty(
                "formattedDate",
                "formatted_date",
                reader,
            ),
            image = image,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderInfoNet?) {
        if (value == null) {
            // A null top-level value is refused here. Callers that need to write null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("venue_name")
        stringAdapter.toJson(writer, value.venueName)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("formatted_price")
        stringAdapter.toJson(writer, value.formattedPrice)
        writer.name("formatted_date")
        stringAdapter.toJson(writer, value.formattedDate)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the length of the text built: 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("OrderInfoNet")
        append(')')
    }
}
