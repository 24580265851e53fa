/*
 * Analytics property carrying a string value under the fixed key "supportSelfServeTarget".
 */
package feedback.properties

internal class SupportSelfServeTargetProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "supportSelfServeTarget"
}
