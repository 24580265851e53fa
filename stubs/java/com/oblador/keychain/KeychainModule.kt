// Stand-in for react-native-keychain's Android native module (served as source through npm only). It keeps
// one username and password per service in the app's private shared preferences; the Android Keystore that
// would encrypt them does not exist here. JS reaches it as NativeModules.RNKeychainManager.
package com.oblador.keychain

import android.content.Context
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class KeychainModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val prefs = reactContext.getSharedPreferences("keychain_stand_in", Context.MODE_PRIVATE)

    override fun getName() = "RNKeychainManager"

    private fun service(options: ReadableMap?): String =
        options?.takeIf { it.hasKey("service") }?.getString("service") ?: reactApplicationContext.packageName

    @ReactMethod
    fun setGenericPasswordForOptions(options: ReadableMap?, username: String, password: String, promise: Promise) {
        val service = service(options)
        prefs.edit().putString("$service:u", username).putString("$service:p", password).apply()
        promise.resolve(true)
    }

    /** Resolves `{ service, username, password }`, or false when nothing is stored for the service. */
    @ReactMethod
    fun getGenericPasswordForOptions(options: ReadableMap?, promise: Promise) {
        val service = service(options)
        val username = prefs.getString("$service:u", null)
        if (username == null) {
            promise.resolve(false)
            return
        }
        // A map of plain Java; Arguments.createMap() would need React Native's native library.
        promise.resolve(JavaOnlyMap().apply {
            putString("service", service)
            putString("username", username)
            putString("password", prefs.getString("$service:p", null))
        })
    }

    @ReactMethod
    fun resetGenericPasswordForOptions(options: ReadableMap?, promise: Promise) {
        val service = service(options)
        prefs.edit().remove("$service:u").remove("$service:p").apply()
        promise.resolve(true)
    }
}
