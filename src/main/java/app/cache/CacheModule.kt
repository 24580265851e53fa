/*
 * Registers a single shared CacheStore, assembled from dependencies resolved in the container.
 */
package app.cache

import com.google.gson.Gson
import concurrency.Dispatchers
import di.dsl.module
import di.qualifier.named
import requests.RequestHandler
import storage.CacheStore

val CacheModule = module {
    single {
        val requestHandler: RequestHandler = get()
        // Resolves the Gson registered under the "local" qualifier specifically.
        val gson: Gson = get(named("local"))
        CacheStore(requestHandler, Dispatchers.dispatcher(), gson)
    }
}
