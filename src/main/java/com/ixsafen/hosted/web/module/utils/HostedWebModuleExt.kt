/*
 * Collects a shared flow, passing only non-null emissions to the action.
 */
package com.ixsafen.hosted.web.module.utils

import kotlinx.coroutines.flow.SharedFlow

suspend fun <T : Any> SharedFlow<T?>.collectNonNull(action: suspend (value: T) -> Unit) {
    collect {
        it?.let { action(it) }
    }
}
