/*
 * Impression for one support layer option, carrying its title, index and option slug as extra
 * properties.
 */
package support.layer

import app.node.CommonProps
import feedback.properties.OptionIndexProperty
import feedback.properties.RalveLioOptionSlugProperty
import feedback.properties.TitleProperty

class RalveLioOptionImpression(commonProps: CommonProps, title: String, index: Int, optionSlug: String) :
    RalveLioImpression(commonProps) {

    override val impressionName: String = "support_layer_impression_support_layer_option"

    override val name: String = "support_layer_option"

    /**
     * The base class init runs first, so the impression log type property always precedes these
     * three.
     */
    init {
        props.add(TitleProperty(title))
        props.add(OptionIndexProperty(index))
        props.add(RalveLioOptionSlugProperty(optionSlug))
    }
}
