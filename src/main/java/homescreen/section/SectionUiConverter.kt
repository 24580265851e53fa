/*
 * Builds a SectionUiState from a Section. Trailing header entries go through the button mapper,
 * and children go through the component mapper along with each child's position.
 */
package homescreen.section

import app.button.ButtonUiMapper
import app.button.model.Button
import app.pagemapping.UiComponentMapping
import support.section.Section
import support.section.SectionUiState

class SectionUiConverter(
    private val buttonUiConverter: ButtonUiMapper,
    private val componentUiConverter: UiComponentMapping
) {

    /**
     * Every trailingHeader entry must be a Button, or the cast throws ClassCastException.
     */
    fun convert(section: Section) = SectionUiState(
        id = section.id,
        title = section.title,
        trailingHeader = section.trailingHeader.map { buttonUiConverter.convert(it as Button) },
        children = section.children.mapIndexed { index, child ->
            componentUiConverter.convert(child, index)
        }
    )
}
