/*
 * Shows one image whose URL is taken from the launching intent. createIntent stores the URL as a
 * string extra, and the lazily created view model receives it under the same key. The back
 * callback goes to the view model, and onEvent finishes the activity when the view model emits the
 * shared singleton event.
 */
package com.jaltanor.converse.feature.image.preview.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import base.BaseActivity
import app.viewmodel.Defaults as BaseUiEvent
import app.conversation.di.ConversationModule
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable
import extras.getStringExtra
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import imagepreview2.showImagePreview as ImagePreviewScreen
import previewviewmodel.ImagePreviewViewModel

/**
 * Shows a single image whose URL is passed in the intent.
 */
public class ImagePreviewActivity : BaseActivity(), ConversationModule {

    private val viewModel: ImagePreviewViewModel by viewModel {
        // The URL is read under the key createIntent writes, so the two must stay the same.
        parametersOf(getStringExtra(getIntent(), EXTRA_KEY))
    }

    @Composable
    private fun ComposeLayout() {
        ImagePreviewScreen(
            uiState = viewModel.state,
            onBackClicked = { viewModel.onBackClicked() },
        )
    }

    private fun onEvent(event: BaseUiEvent) {
        // Only the singleton event is handled here, and every other event is ignored.
        if (event == BaseUiEvent.Singleton.INSTANCE) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()
        setComposable { ComposeLayout() }
        observeEvents(viewModel, ::onEvent)
    }

    public companion object {
        private const val EXTRA_KEY: String = "extra:image_url"

        public fun createIntent(context: Context, imageUrl: String): Intent {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(EXTRA_KEY, imageUrl)
            return intent
        }
    }
}
