/*
 * Turns a domain options-list item into its UI state. The click event carries the item's mapped
 * action together with the option id, so a click reports both which option was chosen and the
 * action to run.
 */
package app.optionslist.mapper

import app.button.action.ActionEffectMapper
import feedback.UiEvent
import ui.options.OptionsList
import ui.options.OptionsListUiState

internal class OptionsListItemUiMapper(private val actionUiConverter: ActionEffectMapper) {
    fun convert(optionsListItem: OptionsList.OptionsListItem): OptionsListUiState.OptionsListItemUiState {
        return OptionsListUiState.OptionsListItemUiState(
            id = optionsListItem.id,
            text = optionsListItem.text,
            clickEvent = UiEvent.ActionEvent.OnOptionsListItemClicked(
                action = actionUiConverter.map(action = optionsListItem.action),
                optionId = optionsListItem.id
            ),
            slug = optionsListItem.slug
        )
    }
}
