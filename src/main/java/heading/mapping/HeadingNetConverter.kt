/*
 * Builds a Heading from HeadingNet, using the props' eyebrowText as greeting and content as title.
 */
package heading.mapping

import app.heading.Heading
import com.lanmevia.ralvelio.heading.model.HeadingNet

class HeadingNetConverter {

    fun convert(headingNet: HeadingNet) =
        Heading(
            id = headingNet.id,
            greeting = headingNet.props.eyebrowText,
            title = headingNet.props.content
        )
}
