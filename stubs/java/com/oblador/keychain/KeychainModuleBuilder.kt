// Stand-in for the builder of react-native-keychain's Android module (the library is served as source
// through npm only, not from a Maven registry). Only the members that app/keychain/KeychainPackage.kt calls.
package com.oblador.keychain

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class KeychainModuleBuilder {
    private var reactContext: ReactApplicationContext? = null

    fun withReactContext(reactContext: ReactApplicationContext): KeychainModuleBuilder {
        this.reactContext = reactContext
        return this
    }

    fun build(): NativeModule =
        KeychainModule(requireNotNull(reactContext) { "withReactContext was not called" })
}
