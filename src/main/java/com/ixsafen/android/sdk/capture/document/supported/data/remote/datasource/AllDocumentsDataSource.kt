package com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource

/**
 * Where the list of all supported documents comes from.
 */
interface AllDocumentsDataSource
