package feedback.properties

/**
 * Holds the given string under the constant key "ralveLioSessionId", shared by every instance.
 */
internal class RalveLioSessionIdProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "ralveLioSessionId"
}
