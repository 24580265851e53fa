/*
 * Reads and writes ArrayList values as JSON arrays, passing each element to the adapter Moshi
 * resolves for the element type. The factory offers an adapter only for unannotated types whose
 * raw class is exactly ArrayList, and returns null otherwise so Moshi moves on to other factories.
 * The adapter it builds is wrapped with nullSafe. Reading fills a fresh collection from
 * newCollection one element at a time, and writing walks the collection in iteration order.
 */
package app.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

abstract class CollectionJsonAdapter<E> private constructor(private val delegate: JsonAdapter<E>) : JsonAdapter<MutableCollection<E>>() {
    companion object {
        // Only handles unannotated ArrayList types.
        private val FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return createIfCollection(type, annotations, moshi)
            }
        }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }

        private fun createIfCollection(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isNotEmpty()) {
                return null
            }
            val rawType: Class<*> = Types.getRawType(type)
            // The check is exact class equality, so a type declared as List, MutableList or a
            // subclass of ArrayList does not match.
            return if (rawType == ArrayList::class.java) {
                // With nullSafe, a JSON null reads as null and a null value writes as null, so
                // writeCollection's !! only sees non-null values when used through the factory.
                createAdapter(type, moshi).nullSafe()
            } else null
        }

        private fun createAdapter(type: Type, moshi: Moshi): JsonAdapter<*> {
            // Resolves the type argument; for example, ArrayList<String> gives String.
            val elementType: Type = Types.collectionElementType(type, MutableCollection::class.java)
            val delegate: JsonAdapter<Any> = moshi.adapter(elementType)
            return object : CollectionJsonAdapter<Any>(delegate) {
                override fun newCollection(): MutableCollection<Any> {
                    return ArrayList()
                }
            }
        }

    }

    override fun fromJson(reader: JsonReader): MutableCollection<E>? {
        val coll = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // If the delegate returns null for a JSON null element, the !! throws
            // NullPointerException, so arrays holding null elements do not parse.
            coll?.add(delegate.fromJson(reader)!!)
        }
        reader.endArray()
        return coll
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MutableCollection<E>?) {
        writeCollection(writer, value)
    }

    abstract fun newCollection(): MutableCollection<E>

    @Throws(IOException::class)
    fun writeCollection(writer: JsonWriter, collection: MutableCollection<E>?) {
        writer.beginArray()
        for (e in collection!!) {
            delegate.toJson(writer, e)
        }
        writer.endArray()
    }

    override fun toString(): String {
        // Produces text such as the delegate's string followed by ".collection()".
        return "$delegate.collection()"
    }

}
