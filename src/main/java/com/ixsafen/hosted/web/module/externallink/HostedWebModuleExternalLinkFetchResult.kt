package com.ixsafen.hosted.web.module.externallink

/**
 * What a fetched external link turned out to be: a PDF, handed to the page as the script [js], or
 * a link to open as it is.
 */
sealed class HostedWebModuleExternalLinkFetchResult {
    data class PdfSuccess(val js: String) : HostedWebModuleExternalLinkFetchResult()
    object UrlSuccess : HostedWebModuleExternalLinkFetchResult()
}
