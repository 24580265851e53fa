/*
 * Retrofit declaration of the translation service. One suspending call POSTs a request body to
 * translate and returns the translations, and the other GETs the supported languages; both send a
 * caller-supplied Authorization header value.
 */
package translations

import com.jaltanor.converse.feature.conversation.translations.data.model.request.TranslateMessageRequestParams
import com.jaltanor.converse.feature.conversation.translations.data.model.response.GetSupportedLanguagesResponse
import com.jaltanor.converse.feature.conversation.translations.data.model.response.MessageTranslationsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TranslationApi {

    /**
     * The bearer string is sent as the header value unchanged, so callers add any scheme prefix
     * themselves.
     */
    @POST("translate")
    suspend fun translate(
        @Header("Authorization") bearer: String,
        @Body requestParams : TranslateMessageRequestParams
    ) : MessageTranslationsResponse

    @GET("supported-languages")
    suspend fun getSupportedLanguages(
        @Header("Authorization") bearer: String

    ) : GetSupportedLanguagesResponse

}
