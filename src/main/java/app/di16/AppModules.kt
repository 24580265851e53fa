/*
 * Builds a Koin module that assembles the HTTP stack. Interceptor singletons feed one
 * OkHttpClient, and Moshi is built from all registered adapter factories and adapters. Retrofit
 * then joins that client and Moshi under a base URL.
 */
package app.di16

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import json.AdapterRegistry
import app.json.adapter.MoshiBuilder
import app.network.AuthorizationInterceptor
import app.network.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import support2.SupportLogLevelProvider
import support2.SupportUrlProvider

val module: Module = module {
    singleOf(::UserAgentInterceptor)
    singleOf(::AuthorizationInterceptor)
    single { HttpLoggingInterceptor().apply { setLevel(SupportLogLevelProvider().getLogLevel()) } }
    single {
        // OkHttp runs these in the order added, so the logger sees the headers set by the first
        // two.
        OkHttpClient.Builder()
            .addInterceptor(get<UserAgentInterceptor>())
            .addInterceptor(get<AuthorizationInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .build()
    }
    single<Moshi> { MoshiBuilder().build2(getAll<JsonAdapter.Factory>(), getAll<JsonAdapter<*>>()) }
    single {
        Retrofit.Builder()
            .client(get())
            .baseUrl(SupportUrlProvider().getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
    }
    // Each adapter factory is registered under a qualifier built from its string form
    for (factory in AdapterRegistry.adapters()) {
        // Distinct qualifiers let several factories of one type coexist; two with equal string
        // forms would collide.
        single<JsonAdapter.Factory>(named(factory.toString())) { factory }
    }
}
