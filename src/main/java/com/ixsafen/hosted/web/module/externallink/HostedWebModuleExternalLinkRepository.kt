/*
 * Declares a suspending URL fetch that returns a typed result or failure.
 */
package com.ixsafen.hosted.web.module.externallink

import java.net.URL

interface HostedWebModuleExternalLinkRepository {

    suspend fun fetchExternalLink(url: URL): Result<HostedWebModuleExternalLinkFetchResult>
}
