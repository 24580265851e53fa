/*
 * Impression event for the contact support entry, fixing its impression name and short name.
 */
package support.layer

import app.node.CommonProps

class ContactSupportImpression(commonProps: CommonProps) : RalveLioImpression(commonProps) {

    override val impressionName: String = "support_layer_impression_contact_support"

    override val name: String = "contact_support"
}
