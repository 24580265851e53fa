package homescreen2

import app.asset.MediaAsset
import app.resource.ResourceFactory
import app.resource.ResourceMapper
import com.lanmevia.ralvelio.home_screen_header.model.HomeScreenHeaderNet
import csat.CsatAction
import feedback.UiEvent

/**
 * Network-side header model; the id is what satisfies CsatAction.
 */
data class HomeScreenHeader(
    override val id: String,
    val greeting: String,
    val title: String,
    val image: MediaAsset.Image
) : CsatAction

class HomeScreenHeaderNetConverter(private val resourceConverter: ResourceFactory) {
    fun convert(headerNet: HomeScreenHeaderNet): HomeScreenHeader = HomeScreenHeader(
        id = headerNet.id,
        greeting = headerNet.props.eyebrowText,
        title = headerNet.props.content,
        image = resourceConverter.illustrationFor(headerNet.props.image.assetId),
    )
}

/** The header's trailing image is a local illustration; its close button sends [UiEvent.OnCloseButtonClicked]. */
class HomeScreenHeaderUiConverter(private val resourceUiConverter: ResourceMapper) {
    fun convert(header: HomeScreenHeader): HomeScreenHeaderUiState = HomeScreenHeaderUiState(
        id = header.id,
        upperTitle = header.greeting,
        title = header.title,
        trailingImage = resourceUiConverter.toIllustrationModel(header.image),
        closeEvent = UiEvent.OnCloseButtonClicked,
    )
}
