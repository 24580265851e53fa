/*
 * Turns a page into its UI state by converting each header, body and footer component with its
 * position, mapping any page action into a load event, and copying session and node data into
 * analytics metadata.
 */
package app.pagemapping

import app.button.action.ActionEffectMapper
import feedback.UiEvent
import page.Page
import page.PageUiState
import app.util.NodeData

class PageUiMapper(
    private val actionUiConverter: ActionEffectMapper,
    private val componentUiConverter: UiComponentMapping,
    private val nodeData: NodeData
) {

    /**
     * Builds a fresh state on every call; the node depth is read at that moment, so later changes
     * to it are not reflected.
     */
    fun map(page: Page): PageUiState {
        // Each section restarts indexing at zero, so the first body component gets index 0 just
        // like the first header component.
        return PageUiState(
            header = page.header.mapIndexed { i, component -> componentUiConverter.convert(component, i) },
            body = page.body.mapIndexed { i, component -> componentUiConverter.convert(component, i) },
            footer = page.footer.mapIndexed { i, component -> componentUiConverter.convert(component, i) },
            viewEvent = page.action?.let {
                // With no page action the view event stays null, so nothing fires on load.
                UiEvent.ActionEvent.OnPageLoaded(actionUiConverter.map(it))
            },
            analyticsMetadata = PageUiState.AnalyticsMetadata(
                pageId = page.sessionData.pageId,
                sessionId = page.sessionData.sessionId,
                isLeafNode = page.isLeafNode,
                nodeSlug = page.slug,
                nodeDepth = nodeData.nodeDepth
            ),
            sharedState = PageUiState.ComponentsSharedUiState(
                negativeFeedbackSubmitted = false,
                hasSelectedInputs = false
            )
        )
    }
}
