package api

import Pq.i_2
import Pq.l_2
import Pq.o_2
import Pq.q_2
import com.jaltanor.converse.feature.conversaton.core.shared.data.image.UploadImageResponse
import okhttp3.MultipartBody

/**
 * Sends the full-size image and its thumbnail as two multipart parts of one call.
 */
interface ImageUploadApi {
    @l_2
    @o_2("/images-api/v1/upload")
    suspend fun uploadImage(
        @i_2("Authorization") bearer: String,
        @q_2 largePart: MultipartBody.Part,
        @q_2 thumbPart: MultipartBody.Part,
    ): UploadImageResponse
}
