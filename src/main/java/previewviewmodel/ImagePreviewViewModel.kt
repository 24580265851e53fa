package previewviewmodel

import app.viewmodel.Defaults
import app.viewmodel.EventViewModel
import previewstate.ImagePreviewUiState

/** Holds the previewed image's URL; back closes the screen. */
class ImagePreviewViewModel(imageUrl: String?) : EventViewModel() {

    val state = ImagePreviewUiState(imageUrl)

    fun onBackClicked() = emitEvent(Defaults.Singleton.INSTANCE)
}
