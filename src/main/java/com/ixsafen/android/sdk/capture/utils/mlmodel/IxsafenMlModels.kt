/*
 * Ties each model to the name of its asset file.
 */
package com.ixsafen.android.sdk.capture.utils.mlmodel

enum class IxsafenMlModels(val assetName: String) {
    DOCUMENT_DETECTION("model_new.tflite")
}
