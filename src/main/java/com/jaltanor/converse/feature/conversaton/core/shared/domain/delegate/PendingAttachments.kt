/*
 * Holds images chosen for an outgoing message as large and thumbnail path pairs, published through
 * a read-only state flow. Removing one image, or clearing all of them, also deletes their files
 * from disk. Taking them for a message turns them into attachments and empties the list but keeps
 * the files.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import com.jaltanor.converse.feature.conversation.shared.data.message.MessageAttachment
import app.imagepick.ImageFiles
import app.chat.message.ImageData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PendingAttachments(private val fileHelper: ImageFiles) {
    private val pendingImages = MutableStateFlow<List<ImageData>>(emptyList())
    val attachmentsFlow: StateFlow<List<ImageData>> = pendingImages.asStateFlow()

    fun addImage(largePath: String, thumbPath: String) {
        pendingImages.update { it + ImageData(largePath, thumbPath) }
    }

    /** Returns the pending images as message attachments (null when there are none) and clears them. */
    fun takeMessageAttachments(): List<MessageAttachment>? {
        val attachments = attachmentsFlow.value
            .map { MessageAttachment.ofLocalPaths(it.thumbPath, it.largePath) }
            .ifEmpty { null }
        // Only the list is emptied here; the files stay on disk, and the returned attachments
        // still point at their local paths.
        pendingImages.update { emptyList() }
        return attachments
    }

    fun removeImage(image: ImageData) {
        fileHelper.deletePaths(arrayOf(image.thumbPath, image.largePath))
        // Removal goes by data class equality, so if the same path pair was added twice, only its
        // first entry is removed.
        pendingImages.update { it - image }
    }

    fun deleteFiles() {
        attachmentsFlow.value.forEach { image ->
            fileHelper.deletePaths(arrayOf(image.thumbPath, image.largePath))
        }
    }

    fun clear() {
        // Files must be deleted before the list is emptied, because deleteFiles finds them by
        // reading the current list.
        deleteFiles()
        pendingImages.value = emptyList()
    }
}
