/*
 * Wires the HTTP stack into Koin. The four interceptors are factories, so each lookup gives a new
 * instance, but the single OkHttpClient resolves them only once and keeps them in the order they
 * were added. OkHttp calls application interceptors in that order, so the logger sees each request
 * after the earlier interceptors have handled it. The RetrofitFactory singleton is then built from
 * resolved dependencies and the endpoint URLs.
 */
package app.di12

import app.api.ApiErrorInterceptor
import app.api.EndpointUrls
import app.api.ConverseHeadersInterceptor
import app.api.RetryAfterInterceptor
import app.config.AppInfo
import app.config2.BuildEnvironment
import app.network2.RetrofitFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart false, no single here is built when Koin starts; each is created on its
 * first lookup.
 */
val module: Module = module(createdAtStart = false) {
    factory {
        ConverseHeadersInterceptor(configDataStore = get())
    }

    factory {
        ApiErrorInterceptor(gson = get())
    }

    factory {
        RetryAfterInterceptor()
    }

    factory {
        // BODY logs full request and response bodies outside production; production logs nothing.
        HttpLoggingInterceptor().apply {
            level = if (AppInfo.environment == BuildEnvironment.PRODUCTION) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
        }
    }

    // One client is shared by every caller, and its interceptor chain is fixed once it is built.
    single {
        OkHttpClient.Builder()
            .addInterceptor(get<ConverseHeadersInterceptor>())
            .addInterceptor(get<ApiErrorInterceptor>())
            .addInterceptor(get<RetryAfterInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .build()
    }

    single {
        // The two get() calls are resolved by the types of the constructor's first two parameters.
        RetrofitFactory(get(), get(), EndpointUrls(AppInfo))
    }
}
