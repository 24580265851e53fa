/*
 * Holds one flag per backend check, each false unless set, so a bundle built with no arguments has
 * no warnings. Each has...Warning accessor just returns its flag. The nine flags match the nine
 * ErrorType values by name.
 */
package com.ixsafen.api.client.data

/**
 * The warnings the backend's checks raised on an uploaded document image.
 */
data class DocumentValidationWarningsBundle(
    val document: Boolean = false,
    val glare: Boolean = false,
    val blur: Boolean = false,
    val barcode: Boolean = false,
    val cutoff: Boolean = false,
    val photoOfScreen: Boolean = false,
    val screenshot: Boolean = false,
    val photocopy: Boolean = false,
    val scan: Boolean = false,
) {
    fun hasDocumentWarning() = document
    fun hasGlareWarning() = glare
    fun hasBlurWarning() = blur
    fun hasBarcodeWarning() = barcode
    fun hasCutoffWarning() = cutoff
    fun hasPhotoOfScreenWarning() = photoOfScreen
    fun hasScreenshotWarning() = screenshot
    fun hasPhotocopyWarning() = photocopy
    fun hasScanWarning() = scan
}
