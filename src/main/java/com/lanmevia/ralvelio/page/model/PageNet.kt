/*
 * Describes one page as it arrives in JSON: the page and session identifiers, a context token, an
 * optional support flow, free-form metadata, and the page's UI content, which holds three block
 * lists and an optional directive action.
 */
package com.lanmevia.ralvelio.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.lanmevia.ralvelio.action.model.ActionNet

import content.ContentBlock

@JsonClass(generateAdapter = true)
data class PageNet(
    @Json(name = "context_token") val contextToken: String,
    @Json(name = "page_id") val pageId: String,
    @Json(name = "sl_session_id") val sessionId: String,
    @Json(name = "support_flow") val supportFlow: String?,
    @Json(name = "metadata") val metadata: Map<String, Any>,
    @Json(name = "ui_data") val uiDataNet: UiDataNet
) {

    /**
     * Only directive may be null. Header, body and footer must each be present, but any of them
     * can be an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class UiDataNet(
        @Json(name = "slug") val slug: String,
        @Json(name = "is_leaf_node") val isLeafNode: Boolean,
        @Json(name = "directive") val directive: ActionNet.ClientActionNet?,
        @Json(name = "header") val header: List<ContentBlock>,
        @Json(name = "body") val body: List<ContentBlock>,
        @Json(name = "footer") val footer: List<ContentBlock>
    )
}
