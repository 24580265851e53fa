package com.ixsafen.api.client

import retrofit2.Retrofit

/**
 * Builds the SDK's network APIs.
 */
class IxsafenFetcher(private val retrofit: Retrofit) {
    fun <T> a(service: Class<T>): T = retrofit.create(service)
}
