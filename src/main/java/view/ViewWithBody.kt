/*
 * A view event that, after the base adds its log type, appends title, body, index and count
 * properties in that order; title may be null.
 */
package view

import app.node.CommonProps
import feedback.properties.BodyProperty
import feedback.properties.CountProperty
import feedback.properties.IndexProperty
import feedback.properties.TitleProperty

public class ViewWithBody internal constructor(
    commonProps: CommonProps,
    title: String?,
    body: String,
    index: Int,
    count: Int,
) : BaseViewComponent(commonProps){

    init {
        props.add(TitleProperty(title))
        props.add(BodyProperty(body))
        props.add(IndexProperty(index))
        props.add(CountProperty(count))
    }

}
