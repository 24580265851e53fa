package imagechooser

/** Host of [ImageChooserFragment]: gets each chosen or captured image (large and thumbnail file paths) or the close */
interface ImageChooserListener {
    fun onImageChosen(largePath: String, thumbPath: String)
    fun onImageCaptured(largePath: String, thumbPath: String)
    fun onImageChooserDismissed()
}
