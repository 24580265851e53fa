/*
 * Declares a Retrofit multipart POST that sends an authorization header with a large image part
 * and a thumbnail part, and returns the parsed upload response.
 */
package api

import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import com.jaltanor.converse.feature.conversaton.core.shared.data.image.UploadImageResponse
import okhttp3.MultipartBody

interface ImageUploadApi {
    @Multipart
    @POST("/images-api/v1/upload")
    suspend fun uploadImage(
        @Header("Authorization") accessToken: String,
        @Part largeImage: MultipartBody.Part,
        @Part thumbnailImage: MultipartBody.Part,
    ): UploadImageResponse
}
