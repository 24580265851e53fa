package ui.support

import app.theme.DataState
import page.PageUiState
import page.SessionData
import metadata.PageMetadata

/**
 * UI state of the support layer: the data state, optional page metadata
 * and optional session data.
 */
public data class RalveLioUiState(
    val data: DataState<PageUiState>,
    val metadata: PageMetadata? = null,
    val sessionData: SessionData? = null,
)
