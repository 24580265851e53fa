package com.lanmevia.utils

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.keychain.KeychainPackage
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Example host for the React Native modules: it creates a React application context, builds the modules
 * and calls each @ReactMethod with a promise, as the JS side does through the bridge, and prints how each
 * promise settles. Run: mvn -o test -Dtest=ReactModulesExample
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSmsRetriever::class])
class ReactModulesExample {
    private fun report(call: String, promise: RecordingPromise) = println(
        if (!promise.settled) "$call: pending"
        else if (promise.code == null) "$call: resolved ${promise.value}"
        else "$call: rejected ${promise.code} (${promise.message})"
    )

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val reactContext = ReactApplicationContext(app)
        val modules = listOf(DeviceInformationModule(reactContext), SmsRetrieverModule(reactContext)) +
            KeychainPackage().createNativeModules(reactContext)
        println("native modules: " + modules.map { it.name })

        val powerSaver = RecordingPromise()
        modules[0].callReactMethod("isPowerSaverOn", powerSaver)
        report("DeviceInformation.isPowerSaverOn()", powerSaver)

        val sms = RecordingPromise()
        modules[1].callReactMethod("waitForSms", sms)
        // What Play services does when a matching SMS arrives.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 123456")
        )
        ShadowLooper.idleMainLooper()
        report("SmsRetriever.waitForSms()", sms)

        val phone = RecordingPromise()
        modules[1].callReactMethod("requestPhoneNumber", phone)
        report("SmsRetriever.requestPhoneNumber() with no activity", phone)

        // The keychain as the JS side uses it: store a credential, read it back, remove it.
        val options = JavaOnlyMap.of("service", "example")
        fun keychain(method: String, vararg args: Any?) =
            RecordingPromise().also { modules[2].callReactMethod(method, options, *args, it); report("Keychain.$method", it) }
        keychain("setGenericPasswordForOptions", "ada", "s3cret")
        assertEquals("ada", (keychain("getGenericPasswordForOptions").value as ReadableMap).getString("username"))
        keychain("resetGenericPasswordForOptions")
        assertEquals(false, keychain("getGenericPasswordForOptions").value)
    }
}
