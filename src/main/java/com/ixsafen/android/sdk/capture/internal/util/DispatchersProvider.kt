/*
 * Gives coroutine code its dispatchers by role: main, io and default.
 */
package com.ixsafen.android.sdk.capture.internal.util

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchersProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
