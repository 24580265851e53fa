/*
 * Analytics property carrying a string value under the fixed key "purchaseId".
 */
package feedback.properties

internal class PurchaseIdProperty(override val value: String) : KeyValueProperty() {
    override val key: String = "purchaseId"
}
