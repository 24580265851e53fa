/*
 * Holds the app context a module is attached to and lazily builds an event emitter from it on the
 * first sendEvent, so setAppContext must run before events are sent.
 */
package app.module

import android.os.Bundle
import app.context.AppContext
import app.core.ModuleEventEmitter

abstract class ModuleBase {

    private var appContext: AppContext? = null

    lateinit var lazyValue: Lazy<*>

    /**
     * If no context is set on first access, getAppContext throws, the lazy stays uninitialised,
     * and the next access tries again.
     */
    private val eventEmitterLazy: Lazy<ModuleEventEmitter?> = lazy {
        getAppContext().createEventEmitter(this)
    }

    private val eventEmitter: ModuleEventEmitter?
        get() = eventEmitterLazy.value

    abstract fun getModuleDefinition(): ModuleDefinition

    open fun getAppContext() = appContext
        ?: throw IllegalArgumentException("The module wasn't created! You can't access the app context.")

    fun getAppContextOrNull() = appContext

    fun sendEvent(name: String, bundle: Bundle?) {
        eventEmitter?.emit(name, bundle)
    }

    fun setAppContext(appContext: AppContext?) {
        this.appContext = appContext
    }
}
