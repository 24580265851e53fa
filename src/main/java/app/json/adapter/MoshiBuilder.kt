/*
 * Builds a Moshi instance from caller-supplied factories and adapters, then appends the ArrayList
 * factory and an RFC 3339 Date adapter.
 */
package app.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

class MoshiBuilder {
    fun build2(factories: List<JsonAdapter.Factory>, adapters: List<Any>): Moshi {
        val builder = Moshi.Builder()
        factories.forEach { builder.add(it) }
        adapters.forEach {
            builder.add(it)
        }
        // Moshi checks entries in the order they were added, so caller factories and adapters win
        // over these two.
        return builder
            .add(CollectionJsonAdapter.getFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
    }
}
