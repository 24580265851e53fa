package com.ixsafen.android.sdk.capture.utils

import retrofit2.HttpException

/**
 * The error body of an HTTP failure, or null for any other throwable.
 */
fun Throwable.httpErrorBodyString(): String? = (this as? HttpException)?.response()?.errorBody()?.string()
