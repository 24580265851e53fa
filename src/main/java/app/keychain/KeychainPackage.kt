package app.keychain

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.oblador.keychain.a_2

public class KeychainPackage(
    private val builder: a_2 = a_2()
): ReactPackage {
    /**
     * Always returns exactly one native module for this React context, obtained from the injected
     * a_2.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext) =
        listOf(builder.c(reactContext).a())

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
