/*
 * Groups a node's identifiers, depth, step count, leaf flag and timestamp.
 */
package app.node

data class CommonProps(
    val nodeId: String,
    val nodeDepth: Int,
    val nodeStepCount: Int,
    val ralveLioSessionId: String,
    val isLeafNode: Boolean,
    val nodeSlug: String,
    val timestamp: Long
)
