/*
 * Helpers for calling React Native module methods without a bridge. A test hands a
 * RecordingPromise to callReactMethod, which invokes the module's @ReactMethod by reflection, and
 * then reads back whether and how the promise was settled.
 */
package com.lanmevia.utils

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap

/** A JS promise as the bridge hands it to a module: it records how the module settled it. */
class RecordingPromise : Promise {
    /**
     * settled tells a pending promise from a settled one; a rejection through an overload that
     * takes no code leaves code null.
     */
    var settled = false
    var value: Any? = null
    var code: String? = null
    var message: String? = null

    override fun resolve(value: Any?) {
        settled = true
        this.value = value
    }

    private fun fail(code: String?, message: String?, throwable: Throwable?) {
        settled = true
        this.code = code
        // Without a message, the throwable's message is kept; no overload records userInfo.
        this.message = message ?: throwable?.message
    }

    override fun reject(code: String?, message: String?) = fail(code, message, null)
    override fun reject(code: String?, throwable: Throwable?) = fail(code, null, throwable)
    override fun reject(code: String?, message: String?, throwable: Throwable?) = fail(code, message, throwable)
    override fun reject(throwable: Throwable?) = fail(null, null, throwable)
    override fun reject(throwable: Throwable?, userInfo: WritableMap?) = fail(null, null, throwable)
    override fun reject(code: String?, userInfo: WritableMap) = fail(code, null, null)
    override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) = fail(code, null, throwable)
    override fun reject(code: String?, message: String?, userInfo: WritableMap) = fail(code, message, null)
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) =
        fail(code, message, throwable)
    @Deprecated("as in Promise")
    override fun reject(message: String?) = fail(null, message, null)
}

/** Calls a module's @ReactMethod by its JS name, the way the bridge does (private methods included). */
fun NativeModule.callReactMethod(name: String, vararg args: Any?) {
    // declaredMethods holds only this class's own methods, private ones included; single fails if
    // no method, or more than one, has this name and the annotation.
    val method = javaClass.declaredMethods.single { it.name == name && it.isAnnotationPresent(ReactMethod::class.java) }
    method.isAccessible = true
    // The arguments must match the method's parameters, and an exception the method throws arrives
    // wrapped in InvocationTargetException.
    method.invoke(this, *args)
}
