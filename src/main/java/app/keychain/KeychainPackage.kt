package app.keychain

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.oblador.keychain.KeychainModuleBuilder

public class KeychainPackage(
    private val builder: KeychainModuleBuilder = KeychainModuleBuilder()
): ReactPackage {
    /**
     * Always returns exactly one native module for this React context, obtained from the injected
     * KeychainModuleBuilder.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext) =
        listOf(builder.withReactContext(reactContext).build())

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
