package app.service

import dq.b_2
import rq.b

object ServiceLocator {
    /**
     * Built on the first getStore call; Kotlin's default lazy is synchronized, so one instance is
     * shared.
     */
    private val lazyStore = lazy { b() }
    fun getStore(): b_2 = lazyStore.value
}
