/*
 * Turns a CalneNex domain card into CalneNexUiState. toUiModel forwards to buildCard with
 * actionable fixed at false, so cards built this way never get a trailing icon. buildCard formats
 * the raw date, picks an image and wraps any action in a click event.
 */
package order.info.card

import actions.ChatAction
import app.asset.MediaAsset
import app.asset.ParcelableMediaAsset
import app.button.action.ActionEffectMapper
import app.datetime.DateTimeFormatter
import app.orderinfo.CalneNexUiState
import app.resource.ResourceMapper
import feedback.UiEvent
import order.OrderInfo

class CalneNexUiMapper(
    private val actionUiConverter: ActionEffectMapper,
    private val resourceUiConverter: ResourceMapper,
    private val timeFormatter: DateTimeFormatter,
) {

    fun toUiModel(calneNex: app.orderinfo.CalneNex, users: Int): CalneNexUiState {

        return buildCard(
            orderInfo = calneNex.info,
            action = calneNex.action,
            inputKey = calneNex.input?.key,
            actionable = false,
            users = users,
        )
    }

    fun buildCard(
        orderInfo: OrderInfo,
        action: ChatAction?,
        inputKey: String?,
        actionable: Boolean,
        users: Int,
    ): CalneNexUiState {
        return with(orderInfo) {
            CalneNexUiState(
                id = orderInfo.id,
                venueName = venue,
                dateTime = timeFormatter.format(date),
                price = price,
                image = if (image is MediaAsset.Url) {
                    resourceUiConverter.map(image)
                } else {
                    ParcelableMediaAsset.Drawable(MediaAsset.ImageAsset.EMPTY.asset)
                },
                hasTrailingIcon = actionable,
                inputKey = inputKey,
                clickEvent = action?.let {
                    UiEvent.ActionEvent.OnCalneNexClicked(
                        action = actionUiConverter.map(it),
                        orderId = orderInfo.id,
                        orderIndex = users,
                    )
                },
            )
        }
    }
}
