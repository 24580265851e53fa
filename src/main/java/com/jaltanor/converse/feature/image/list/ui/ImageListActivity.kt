/*
 * Shows a list of image URLs taken from the launching intent and opens a preview for a tapped URL.
 * createIntent stores the list as a string-list extra. The view model is built lazily from that
 * extra, read back under the same key. The screen's callbacks go to the view model, and onCreate
 * starts observing the events it emits, which onEvent turns into finishing this screen or starting
 * ImagePreviewActivity.
 */
package com.jaltanor.converse.feature.image.list.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import base.BaseActivity
import app.viewmodel.Defaults as BaseUiEvent
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity
import app.conversation.di.ConversationModule
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable
import extras.getStringListExtra
import listevents.ImageListEvent
import listscreen.ImageListScreen
import listviewmodel.ImageListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the image URLs passed in the intent. Tapping an item opens [ImagePreviewActivity].
 */
public class ImageListActivity : BaseActivity(), ConversationModule {

    /**
     * Koin passes the intent's URL list as the view model's parameter, so this key must match the
     * one createIntent writes.
     */
    private val viewModel: ImageListViewModel by viewModel {
        parametersOf(getStringListExtra(getIntent(), EXTRA_KEY))
    }

    @Composable
    private fun ComposeLayout() {
        ImageListScreen(
            state = viewModel.state,
            onBack = { viewModel.onBackClicked() },
            onUrlClick = { url -> viewModel.onUrlClicked(url) },
        )
    }

    private fun onEvent(event: BaseUiEvent) {
        when (event) {
            // The shared singleton event closes the screen. Because this when has no else branch,
            // any other event type does nothing.
            BaseUiEvent.Singleton.INSTANCE -> finish()
            is ImageListEvent.OpenImage -> startActivity(
                ImagePreviewActivity.createIntent(this, event.url),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()
        setComposable { ComposeLayout() }
        observeEvents(viewModel, ::onEvent)
    }

    public companion object {
        private const val EXTRA_KEY: String = "extra:image_urls"

        public fun createIntent(context: Context, imageUrls: List<String>): Intent {
            val intent = Intent(context, ImageListActivity::class.java)
            // putStringArrayListExtra takes an ArrayList, so the incoming list is copied into one.
            intent.putStringArrayListExtra(EXTRA_KEY, ArrayList(imageUrls))
            return intent
        }
    }
}
