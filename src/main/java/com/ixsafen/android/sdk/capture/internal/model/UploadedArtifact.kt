package com.ixsafen.android.sdk.capture.internal.model

/**
 * A capture the backend has stored, by its id.
 */
data class UploadedArtifact(val id: String)
