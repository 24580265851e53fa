/*
 * Impression for the go to self serve option, recording the option title and the self serve target
 * after the base impression property.
 */
package support.layer

import app.node.CommonProps
import feedback.properties.SupportSelfServeTargetProperty
import feedback.properties.TitleProperty

class SelfServeImpression(
    commonProps: CommonProps,
    title: String,
    target: String
) : RalveLioImpression(commonProps) {

    override val impressionName: String = "support_layer_impression_go_to_self_serve"

    override val name: String = "go_to_self_serve"

    init {
        props.add(TitleProperty(title))
        props.add(SupportSelfServeTargetProperty(target))
    }
}
