package chatapi

import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountries
import retrofit2.http.GET
import retrofit2.http.Path

/** The app's language and quick-message catalogue, a file on the static content host. */
interface ChatApi {
    @GET("quick-messages/{appId}.json")
    suspend fun getCountries(@Path("appId") appId: String): LanguageSelectorCountries
}
