package heading.mapping

import app.heading.Heading
import com.lanmevia.ralvelio.heading.model.HeadingNet

/**
 * Copies the network id and props fields into the app Heading model.
 */
class HeadingNetConverter {

    fun convert(headingNet: HeadingNet) =
        Heading(
            headingId = headingNet.id,
            greeting = headingNet.props.greeting,
            title = headingNet.props.title
        )
}
