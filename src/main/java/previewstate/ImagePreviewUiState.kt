package previewstate

/** The image the preview screen shows. */
data class ImagePreviewUiState(val imageUrl: String?)
