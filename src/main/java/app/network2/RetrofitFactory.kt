/*
 * Builds one Retrofit per base URL from EndpointUrls, and each one is created on first access and
 * then reused. All of them share the injected OkHttpClient and put the Gson converter first. The
 * telemetry, widget, static and translate instances also add a scalars converter after Gson; the
 * images instance adds none.
 */
package app.network2

import app.api.EndpointUrls
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitFactory(
    private val gson: Gson,
    private val client: OkHttpClient,
    private val baseUrlProvider: EndpointUrls) {

    /**
     * A new builder for every Retrofit below, so each one gets this client and the Gson converter
     * ahead of any converter it adds.
     */
    private val retrofitBuilder
        get() = Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create(gson))

    val telemetryRetrofit: Retrofit by lazy {
        retrofitBuilder.baseUrl(baseUrlProvider.telemetryUrl).addConverterFactory(ScalarsConverterFactory.create()).build()
    }

    val widgetRetrofit: Retrofit by lazy {
        retrofitBuilder.baseUrl(baseUrlProvider.widgetUrl).addConverterFactory(ScalarsConverterFactory.create()).build()
    }

    val staticRetrofit: Retrofit by lazy {
        retrofitBuilder.baseUrl(baseUrlProvider.staticUrl).addConverterFactory(ScalarsConverterFactory.create()).build()
    }

    val translateRetrofit: Retrofit by lazy {
        retrofitBuilder.baseUrl(baseUrlProvider.translateUrl).addConverterFactory(ScalarsConverterFactory.create()).build()
    }

    val imagesRetrofit: Retrofit by lazy {
        // Only the Gson converter from retrofitBuilder is registered here, unlike the four
        // instances above.
        retrofitBuilder.baseUrl(baseUrlProvider.imagesUrl).build()
    }
}
