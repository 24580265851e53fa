/*
 * A serializable error body with a message and a type, registered under a fixed serial name.
 */
package app.ixsafen.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixsafen.android.sdk.workflow.internal.network.IxsafenHttpException")
internal class IxsafenHttpExceptionNet(val message: String, val type: String)
