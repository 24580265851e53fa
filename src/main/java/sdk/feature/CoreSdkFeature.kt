/*
 * Holds an SdkCore and acts as a RequestHandler, with an empty companion object.
 */
package sdk.feature

import core.SdkCore
import request.RequestHandler

class CoreSdkFeature(
    private val sdkCore: SdkCore
) : RequestHandler {

    companion object
}
