/*
 * Converts RalveLioBody to and from JSON for Moshi. fromJson walks the object once, matches each
 * key to its index in options, and keeps each value in a local variable; it builds the object only
 * after endObject. toJson writes every field in declaration order. The bit mask mask0 records
 * whether app_platform was seen, and that decides between the primary constructor and the
 * reflective default-arguments constructor that supplies "android". That reflective constructor is
 * looked up the first time it is needed and cached in constructorRef.
 */
package com.lanmevia.ralvelio.support.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Reads and writes RalveLioBody. Required strings throw on explicit null or on absence, while
 * unknown keys are skipped.
 */
internal class RalveLioBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RalveLioBody>() {

    /**
     * The position of each key is the number selectName returns and the when branches in fromJson
     * match, so inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_context",
        "app_type",
        "app_country",
        "app_platform",
        "app_language",
        "app_timezone",
        "app_wolt_session_id",
        "app_version",
        "context_token",
        "action",
        "inputs"
    )
    /**
     * One instance serves both client_context and inputs; the map values go through Moshi's Any
     * adapter, so JSON numbers arrive as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ), emptySet(), "attributes"
        )

    /**
     * Shared by all seven non-null string fields; it returns null for a JSON null, which each
     * caller turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "appType"
    )

    /**
     * Used for context_token and action, where an explicit null and an absent key both leave the
     * property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contextToken")

    /**
     * Volatile makes a constructor stored by one thread visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RalveLioBody>? = null

    /**
     * Fails if the input is not an object, if a required string is an explicit null
     * (unexpectedNull, raised inside the loop), or if it is absent (missingProperty, raised after
     * the loop).
     */
    override fun fromJson(reader: JsonReader): RalveLioBody {
        reader.beginObject()

        // Every local starts as null, so after the loop an absent key can be told apart from a
        // read value.
        var attributes: Map<String, Any>? = null
        var appType: String? = null
        var appCountry: String? = null
        var appPlatform: String? = null
        var appLanguage: String? = null
        var appTimezone: String? = null
        var appWoltSessionId: String? = null
        var appVersion: String? = null
        var contextToken: String? = null
        var action: String? = null
        var inputs: Map<String, Any>? = null
        // With all bits set, every defaulted parameter still needs its default; only bit 3 is ever
        // cleared, because platform sits at parameter position 3.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for an unlisted key; if a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be consumed before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    attributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                }

                // An explicit null fails here at once, while a missing key is caught only after
                // the loop.
                1 -> appType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appType",
                    "app_type",
                    reader
                )

                2 -> appCountry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "country",
                    "app_country",
                    reader
                )

                // Even though platform has a default, an explicit null still throws here instead
                // of falling back to "android".
                3 -> {
                    appPlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "app_platform",
                        reader
                    )
                    // 0xFFFFFFF7 has every bit set except bit 3 (value 8), so -1 becomes -9.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> appLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "language",
                    "app_language",
                    reader
                )

                5 -> appTimezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeZone",
                    "app_timezone",
                    reader
                )

                6 -> appWoltSessionId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "woltSessionId",
                        "app_wolt_session_id",
                        reader
                    )

                7 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appVersion",
                    "app_version",
                    reader
                )

                // Nullable fields accept null and absence alike, so they need no mask bit and no
                // missing-key check.
                8 -> contextToken = nullableStringAdapter.fromJson(reader)
                9 -> action = nullableStringAdapter.fromJson(reader)
                10 -> inputs = nullableMapOfStringAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -9: the only defaulted parameter (platform) was read, so the primary constructor can be used
        if (mask0 == -9) {
            // Arguments are checked in declaration order, so if both app_type and app_version are
            // missing, the error names appType. The cast cannot fail, because -9 means branch 3
            // ran, and that branch throws rather than storing null.
            return RalveLioBody(
                attributes = attributes,
                appType = appType ?: throw Util.missingProperty(
                    "appType",
                    "app_type",
                    reader
                ),
                country = appCountry ?: throw Util.missingProperty(
                    "country",
                    "app_country",
                    reader
                ),
                platform = appPlatform as String,
                language = appLanguage ?: throw Util.missingProperty(
                    "language",
                    "app_language",
                    reader
                ),
                timeZone = appTimezone ?: throw Util.missingProperty(
                    "timeZone",
                    "app_timezone",
                    reader
                ),
                woltSessionId = appWoltSessionId
                    ?: throw Util.missingProperty(
                        "woltSessionId",
                        "app_wolt_session_id",
                        reader
                    ),
                appVersion = appVersion ?: throw Util.missingProperty(
                    "appVersion",
                    "app_version",
                    reader
                ),
                contextToken = contextToken,
                action = action,
                inputs = inputs
            )
        }
        // Reached when app_platform was absent and mask0 is still -1; appPlatform is null here,
        // and bit 3 makes the synthetic constructor put "android" in its place.
        return constructorRef?.let {
          // The trailing mask0 and null fill the bit-mask and marker slots that Kotlin adds to the
          // default-arguments constructor.
          it.newInstance(
                attributes,
                appType ?: throw Util.missingProperty(
                    "appType",
                    "app_type",
                    reader
                ),
                appCountry ?: throw Util.missingProperty(
                    "country",
                    "app_country",
                    reader
                ),
                appPlatform,
                appLanguage ?: throw Util.missingProperty(
                    "language",
                    "app_language",
                    reader
                ),
                appTimezone ?: throw Util.missingProperty(
                    "timeZone",
                    "app_timezone",
                    reader
                ),
                appWoltSessionId ?: throw Util.missingProperty(
                    "woltSessionId",
                    "app_wolt_session_id",
                    reader
                ),
                appVersion ?: throw Util.missingProperty(
                    "appVersion",
                    "app_version",
                    reader
                ),
                contextToken,
                action,
                inputs,
                mask0,
                null
          )
        } ?: let {
            // The types must match RalveLioBody's eleven properties in order, followed by the Int
            // mask and the marker, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<RalveLioBody> =
                RalveLioBody::class.java
                    .getDeclaredConstructor(
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            // Takes the same arguments and runs the same checks as the cached path above.
            localConstructor.newInstance(
                attributes,
                appType ?: throw Util.missingProperty(
                    "appType",
                    "app_type",
                    reader
                ),
                appCountry ?: throw Util.missingProperty(
                    "country",
                          "app_country",
                          reader
                ),  appPlatform,
                appLanguage ?: throw Util.missingProperty(
                    "language",
                          "app_language",
                          reader
                ),
                appTimezone ?: throw Util.missingProperty(
                    "timeZone",
                          "app_timezone",
                          reader
                ),
                appWoltSessionId ?: throw Util.missingProperty(
                    "woltSessionId",
                          "app_wolt_session_id",
                          reader
                ),
                appVersion ?: throw Util.missingProperty(
                    "appVersion",
                          "app_version",
                          reader
                ),
                contextToken,
                action,
                inputs,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven keys; for the nullable properties a null is passed on, and whether it
     * appears in the output depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RalveLioBody?) {
        // A null RalveLioBody is refused instead of being written as JSON null; wrapping the
        // adapter with nullSafe() allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_context")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.attributes)
        writer.name("app_type")
        stringAdapter.toJson(writer, value_.appType)
        writer.name("app_country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("app_platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("app_language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("app_timezone")
        stringAdapter.toJson(writer, value_.timeZone)
        writer.name("app_wolt_session_id")
        stringAdapter.toJson(writer, value_.woltSessionId)
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("context_token")
        nullableStringAdapter.toJson(writer, value_.contextToken)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("inputs")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.inputs)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 ("GeneratedJsonAdapter(") + 16 ("RalveLioBody") + 1 (")") = 38.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(")
        sb.append("RalveLioBody")
        sb.append(')')
        return sb.toString()
    }
}
