/*
 * Builds the options-list UI state from the domain list by mapping each child item through
 * OptionsListItemUiMapper, then turning the result into an immutable list.
 */
package app.optionslist.mapper

import kotlinx.collections.immutable.toImmutableList
import ui.options.OptionsList
import ui.options.OptionsListUiState

internal class OptionsListUiMapper(
    private val optionsListItemUiConverter: OptionsListItemUiMapper
) {
    fun convert(optionsList: OptionsList): OptionsListUiState {
        return OptionsListUiState(
            id = optionsList.id,
            items = optionsList.children.map { optionsListItemUiConverter.convert(it) }.toImmutableList()
        )
    }
}
