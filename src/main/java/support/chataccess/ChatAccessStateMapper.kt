/*
 * Turns an availability result into the chat-access UI model. A successful ENABLED, LIMITED or
 * DISABLED value becomes a successful OutageStateModel with a title, a description and a chat
 * button flag. Loading passes through as Loading. Any other DataState makes error() throw
 * IllegalStateException, so callers must filter those states out first.
 */
package support.chataccess

import app.outage.Availability
import app.outage.OutageStateModel
import app.theme.DataState
import app.strings.CsatStrings
import outage.state.ui.ChatAccessUiModel

class ChatAccessStateMapper {
    fun map(model: DataState<Availability>) =
        when (model) {
            is DataState.Success -> when (model.data) {
                // ENABLED and DISABLED give the same output: the default texts with the chat
                // button hidden.
                Availability.ENABLED -> ChatAccessUiModel(
                    value = DataState.Success(
                        OutageStateModel(
                            title = CsatStrings.defaultTitle,
                            description = CsatStrings.defaultDescription,
                            isChatButtonVisible = false
                        )
                    )
                )

                // This is the only branch that uses the limited texts and shows the chat button.
                Availability.LIMITED -> ChatAccessUiModel(
                    value = DataState.Success(
                        OutageStateModel(
                            title = CsatStrings.limitedTitle,
                            description = CsatStrings.limitedDescription,
                            isChatButtonVisible = true
                        )
                    )
                )

                Availability.DISABLED -> ChatAccessUiModel(
                    value = DataState.Success(
                        OutageStateModel(
                            title = CsatStrings.defaultTitle,
                            description = CsatStrings.defaultDescription,
                            isChatButtonVisible = false
                        )
                    )
                )
            }

            is DataState.Loading -> ChatAccessUiModel(
                value = DataState.Loading
            )


            else -> error("Unsupported data state")
        }
}
