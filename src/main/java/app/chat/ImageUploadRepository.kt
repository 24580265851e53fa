/*
 * Uploads a full-size image and its thumbnail as two JPEG multipart parts in one API call. Each
 * file is read from its path and wrapped as a part named "large" or "thumb". The call runs inside
 * the session manager's runSafely block, which supplies the session whose access token is sent as
 * a bearer value.
 */
package app.chat

import api.ImageUploadApi
import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageUploadRepository(
    private val imageApi: ImageUploadApi,
    private val authenticator: ContactSessionManager
) {
    suspend fun uploadImages(
        largeImagePath: String,
        thumbnailImagePath: String
    ) = authenticator.runSafely { session ->
        val largeImage = File(largeImagePath)
        val thumbnailImage = File(thumbnailImagePath)
        // The media type is always image/jpeg, whatever the file's extension, and each part's
        // filename is the file's last path segment.
        val largeImagePart = largeImage.asRequestBody("image/jpeg".toMediaType()).let { body ->
            MultipartBody.Part.createFormData(name = "large", filename = largeImage.name, body = body)
        }
        val thumbnailImagePart = thumbnailImage.asRequestBody("image/jpeg".toMediaType()).let { body ->
            MultipartBody.Part.createFormData(name = "thumb", filename = thumbnailImage.name, body = body)
        }
        imageApi.uploadImage(
            accessToken = session.accessToken.toBearer(),
            largeImage = largeImagePart,
            thumbnailImage = thumbnailImagePart
        )
    }
}
