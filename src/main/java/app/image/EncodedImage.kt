package app.image

/** An image still in its encoded form, as the image helpers pass it around. */
class EncodedImage
