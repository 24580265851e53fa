/*
 * Checks that the content provider registered under the mlmodeldownloader authority creates
 * ixsafen_ml_models in filesDir ten seconds after it starts. Acquiring a client makes Robolectric
 * create the provider. The main looper's clock then runs 9 s, with the directory still absent, and
 * 1 s more, after which the directory exists.
 */
package com.ixsafen.android.sdk.capture.utils.mlmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IxsafenMlModelDownloaderTest {

    @Test
    fun providerFromTheManifestPreparesTheModelsTenSecondsAfterItStarts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric creates a manifest provider on its first use, where Android creates it at start.
        checkNotNull(context.contentResolver.acquireContentProviderClient("com.ixsafen.android.sdk.capture.mlmodeldownloader"))
        val models = File(context.filesDir, "ixsafen_ml_models")

        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        assertFalse(models.exists())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(models.isDirectory)
    }
}
