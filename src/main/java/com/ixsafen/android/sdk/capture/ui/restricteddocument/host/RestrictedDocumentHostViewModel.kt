package com.ixsafen.android.sdk.capture.ui.restricteddocument.host

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * State of the restricted-document host screen, kept in [savedStateHandle].
 */
class RestrictedDocumentHostViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): RestrictedDocumentHostViewModel
    }
}
