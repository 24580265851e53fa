/*
 * Turns a network SectionNet into a Section. It copies the id, lifts the title out of props, and
 * converts each trailing header button and child with the injected mappers, keeping list order.
 */
package homescreen.section

import app.button.ButtonNetMapper
import com.lanmevia.ralvelio.section.model.SectionNet
import app.pagemapping.NetComponentMapping
import support.section.Section

class SectionNetConverter(
    private val buttonNetConverter: ButtonNetMapper,
    private val componentNetConverter: NetComponentMapping
) {

    fun convert(section: SectionNet) = Section(
        id = section.id,
        title = section.props.title,
        trailingHeader = section.trailingHeader.map { buttonNetConverter.convert(it) },
        children = section.children.map { componentNetConverter.convert(it) }
    )
}
