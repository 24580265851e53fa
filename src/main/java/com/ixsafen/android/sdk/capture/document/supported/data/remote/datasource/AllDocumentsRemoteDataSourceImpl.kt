package com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource

/**
 * The supported documents as the backend lists them.
 */
class AllDocumentsRemoteDataSourceImpl : AllDocumentsDataSource
