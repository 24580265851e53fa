/*
 * Unchecked exception that keeps the EncodedImage it concerns with its message, readable back
 * through getEncodedImage.
 */
package app.image.errors

import app.image.EncodedImage

class EncodedImageException(message: String?, encodedImage: EncodedImage) : RuntimeException(message) {
    private val encodedImage: EncodedImage

    fun getEncodedImage(): EncodedImage {
        return encodedImage
    }

    init {
        this.encodedImage = encodedImage
    }
}
