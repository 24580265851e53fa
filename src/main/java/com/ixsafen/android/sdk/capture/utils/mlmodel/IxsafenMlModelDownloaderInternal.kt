package com.ixsafen.android.sdk.capture.utils.mlmodel

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import java.io.File
import java.io.IOException

/**
 * A provider the system creates at app start, used only for that moment: [onCreate] makes the
 * ML models available in the app's files. They come from the app's assets; a model missing there
 * is left out.
 */
abstract class IxsafenMlModelDownloaderInternal : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context ?: return false
        val directory = File(context.filesDir, MODELS_DIRECTORY).apply { mkdirs() }
        IxsafenMlModels.values().map { it.assetName }
            .filterNot { File(directory, it).exists() }
            .forEach { assetName ->
                try {
                    context.assets.open(assetName).use { input ->
                        File(directory, assetName).outputStream().use { input.copyTo(it) }
                    }
                } catch (e: IOException) {
                    File(directory, assetName).delete()
                    Timber.d("ML model $assetName not available: $e")
                }
            }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    private companion object {
        const val MODELS_DIRECTORY = "ixsafen_ml_models"
    }
}
