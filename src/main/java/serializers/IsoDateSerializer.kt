/*
 * kotlinx.serialization serializer that writes a Date as a yyyy-MM-dd'T'HH:mm:ss string and parses
 * it back. Both directions share one SimpleDateFormat and lock it, because that class keeps
 * mutable state between calls. The pattern has no zone, so the JVM default time zone applies.
 */
package serializers

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IsoDateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IsoDate", PrimitiveKind.STRING)

    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

    override fun deserialize(decoder: Decoder): Date {
        val dateString = decoder.decodeString()
        // Parsing with a ParsePosition returns null rather than throwing on bad input, so !!
        // raises a NullPointerException; trailing text after a match is ignored.
        return synchronized(formatter) { formatter.parse(dateString, ParsePosition(0)) }!!
    }

    fun writeDate(encoder: Encoder, value: Date) {
        val formattedDate = synchronized(formatter) { formatter.format(value) }
        encoder.encodeString(formattedDate)
    }

    override fun serialize(encoder: Encoder, value: Date) {
        writeDate(encoder, value)
    }
}
