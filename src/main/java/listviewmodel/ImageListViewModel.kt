package listviewmodel

import app.viewmodel.Defaults
import app.viewmodel.EventViewModel
import listevents.ImageListEvent

/** Holds the image URLs of the list screen; a tap opens a preview, back closes the screen. */
class ImageListViewModel(val state: List<String>) : EventViewModel() {

    fun onBackClicked() = emitEvent(Defaults.Singleton.INSTANCE)

    fun onUrlClicked(url: String) = emitEvent(ImageListEvent.OpenImage(url))
}
