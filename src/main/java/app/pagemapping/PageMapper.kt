/*
 * Builds a Page from a PageNet by copying the session identifiers and metadata, converting header,
 * body and footer components, and converting the directive only when it is present; otherwise
 * action stays null.
 */
package app.pagemapping

import com.lanmevia.ralvelio.page.model.PageNet

import app.button.action.ActionMapper
import page.Page
import metadata.PageMetadata
import page.SessionData

class PageMapper(
    private val actionNetConverter: ActionMapper,
    private val componentNetConverter: NetComponentMapping
) {
    /**
     * Each region keeps its input order and length, so an empty region yields an empty list.
     */
    fun map(pageNet: PageNet): Page {
        return Page(
            sessionData = SessionData(
                contextToken = pageNet.contextToken,
                pageId = pageNet.pageId,
                sessionId = pageNet.sessionId,
                supportFlow = pageNet.supportFlow,
            ),
            metadata = PageMetadata(pageNet.metadata),
            header = pageNet.uiDataNet.header.map { componentNetConverter.convert(it) },
            body = pageNet.uiDataNet.body.map { componentNetConverter.convert(it) },
            footer = pageNet.uiDataNet.footer.map { componentNetConverter.convert(it) },
            action = pageNet.uiDataNet.directive?.let { actionNetConverter.toClientAction(it) },
            isLeafNode = pageNet.uiDataNet.isLeafNode,
            slug = pageNet.uiDataNet.slug,
        )
    }
}
