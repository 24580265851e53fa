package feedback.properties

/**
 * Holds the given string under the constant key "ralveLioOptionSlug", shared by every
 * instance.
 */
internal class RalveLioOptionSlugProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "ralveLioOptionSlug"
}
