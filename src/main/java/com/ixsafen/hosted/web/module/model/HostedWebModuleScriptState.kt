/*
 * Enumerates three script evaluation states, from not evaluated through should evaluate to
 * evaluated.
 */
package com.ixsafen.hosted.web.module.model

enum class HostedWebModuleScriptState {
    NOT_EVALUATED,
    SHOULD_EVALUATE,
    EVALUATED
}
