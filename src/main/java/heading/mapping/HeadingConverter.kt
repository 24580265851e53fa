/*
 * Maps a Heading to HeadingUiState, with the greeting shown as the upper title.
 */
package heading.mapping

import app.heading.Heading
import app.heading.HeadingUiState

class HeadingConverter {

    fun convert(heading: Heading) =
        HeadingUiState(
            id = heading.id,
            upperTitle = heading.greeting,
            title = heading.title
        )

}
