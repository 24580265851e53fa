package com.ixsafen.android.sdk.capture.ui.restricteddocument

import androidx.lifecycle.ViewModel
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocumentsRepository

/**
 * State of the restricted-document selection screen.
 */
class RestrictedDocumentSelectionViewModel(
    private val supportedDocumentsRepository: SupportedDocumentsRepository,
) : ViewModel()
