package listevents

import app.viewmodel.Defaults

/** Events of the image list screen. */
sealed class ImageListEvent : Defaults() {
    /** Opens the preview of the image at [url]. */
    data class OpenImage(val url: String) : ImageListEvent()
}
