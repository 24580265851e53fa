package content

/**
 * A block of a support-layer page as the server sends it; "type" names the block's kind.
 */
interface ContentBlock {
    val id: String
    val type: String
}
