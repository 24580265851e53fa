/*
 * Interaction event recording a contact-support tap, with a fixed name and analytics id.
 */
package support.layer.analytics

import app.node.CommonProps

public class ContactSupportEvent(commonProps: CommonProps) : InteractionEvent(commonProps) {
    override val name: String = "contact_support"
    override val analyticsId: String = "support_layer_interaction_contact_support"
}
