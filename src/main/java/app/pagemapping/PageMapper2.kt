package app.pagemapping

import app.button.action.ActionEffectMapper
import component.UiComponentMapping
import feedback.UiEvent
import page.Page
import page.PageUiState
import app.util.NodeData

class PageMapper2(
    private val actionUiConverter: ActionEffectMapper,
    private val componentUiConverter: UiComponentMapping,
    private val nodeData: NodeData
) {

    /**
     * Builds a fresh state on every call; nodeData.value is read at that moment, so later changes
     * to it are not reflected.
     */
    fun map(page: Page): PageUiState {
        return PageUiState(
            header = page.header.map(componentUiConverter::convert),
            body = page.body.map(componentUiConverter::convert),
            footer = page.footer.map(componentUiConverter::convert),
            action = page.action?.let {
                // A page action is delivered as an on-load event; pages without one get a null
                // action.
                UiEvent.ActionEvent.OnPageLoaded(actionUiConverter.map(it))
            },
            analyticsMetadata = PageUiState.AnalyticsMetadata(
                pageIndexInSession = page.sessionData.pageIndexInSession,
                sessionId = page.sessionData.sessionId,
                isLeafNode = page.isLeafNode,
                pageSlug = page.slug,
                nodeData = nodeData.value
            ),
            componentsSharedUiState = PageUiState.ComponentsSharedUiState(
                isLoading = false,
                isSubmitting = false
            )
        )
    }
}
