/*
 * Converts a network options list into the domain OptionsList by mapping each child through
 * OptionsListItemNetMapper, and turns a null children list into an empty list.
 */
package app.optionslist.mapper

import com.lanmevia.ralvelio.options_list.model.OptionsListNet
import ui.options.OptionsList

internal class OptionsListNetMapper(
    private val optionsListItemNetConverter: OptionsListItemNetMapper
) {
    fun convert(optionsListNet: OptionsListNet): OptionsList {
        return OptionsList(
            id = optionsListNet.id,
            children = optionsListNet.children?.map { optionsListItemNetConverter.convert(it) }
                ?: emptyList()
        )
    }
}
