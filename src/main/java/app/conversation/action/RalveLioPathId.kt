/*
 * Wraps a string id in its own inline type, distinct from other strings.
 */
package app.conversation.action

import kotlin.jvm.JvmInline

@JvmInline
value class RalveLioPathId(val value: String)
