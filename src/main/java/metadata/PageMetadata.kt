package metadata

/**
 * The metadata a support-layer page carries, passed on to deep links and chat requests.
 */
data class PageMetadata(val values: Map<String, Any>)
