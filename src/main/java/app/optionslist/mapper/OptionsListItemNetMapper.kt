/*
 * Converts one network options-list item into a domain OptionsListItem by copying its id and slug,
 * taking its text from the item's props and converting its action through the ActionMapper.
 */
package app.optionslist.mapper

import app.button.action.ActionMapper
import com.lanmevia.ralvelio.options_list.model.OptionsListNet
import ui.options.OptionsList

internal class OptionsListItemNetMapper(
    private val actionNetConverter: ActionMapper
) {
    fun convert(optionsListItemNet: OptionsListNet.OptionsListItemNet): OptionsList.OptionsListItem {
        return OptionsList.OptionsListItem(
            id = optionsListItemNet.id,
            text = optionsListItemNet.props.text,
            action = actionNetConverter.toAction(actionNet = optionsListItemNet.action),
            slug = optionsListItemNet.slug
        )
    }
}
