package com.ixsafen.android.sdk.capture.internal.ui.countryselection

/**
 * The documents the user may choose from.
 */
interface SupportedDocumentsRepository
