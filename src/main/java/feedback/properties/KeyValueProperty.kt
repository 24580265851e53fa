/*
 * Base for analytics properties that pair a key with a value, giving subclasses equality and
 * hashing over both.
 */
package feedback.properties

import app.analytics.AnalyticsProperty

internal abstract class KeyValueProperty : AnalyticsProperty {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueProperty) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // The usual 31-multiplier combination of key and value; a null value hashes as 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
