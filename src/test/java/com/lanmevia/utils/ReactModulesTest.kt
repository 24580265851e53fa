/*
 * Runs the app's React Native modules on a ReactApplicationContext over the Robolectric
 * application, calling each @ReactMethod through callReactMethod with a RecordingPromise.
 * ShadowSmsRetriever replaces the Play services SMS client so that waitForSms can start listening.
 * The tests then send the SMS-retrieved broadcast themselves and run the main looper so the
 * module's receiver settles the promise.
 */
package com.lanmevia.utils

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.keychain.KeychainPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSmsRetriever::class])
class ReactModulesTest {
    private val context = ReactApplicationContext(ApplicationProvider.getApplicationContext())

    private fun powerSaverOn(): Any? {
        val promise = RecordingPromise()
        DeviceInformationModule(context).callReactMethod("isPowerSaverOn", promise)
        // A promise that is still pending gives null here, which equals neither false nor true.
        return promise.value
    }

    @Test
    fun isPowerSaverOnReadsTheVendorSettings() {
        val resolver = context.contentResolver
        assertEquals(false, powerSaverOn())
        // psm_switch at 1 with powersaving_switch at 0 still reads as false; only once
        // user_powersaver_enable is 1 does it read as true.
        Settings.System.putString(resolver, "psm_switch", "1")
        Settings.System.putString(resolver, "powersaving_switch", "0")
        assertEquals(false, powerSaverOn())
        Settings.System.putString(resolver, "user_powersaver_enable", "1")
        assertEquals(true, powerSaverOn())
    }

    /**
     * message can be null, as it is in the timeout case.
     */
    private fun smsRetrieved(status: Int, message: String? = null) {
        context.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        )
        // The broadcast is delivered only when the main looper runs.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun waitForSmsSettlesOnTheRetrievedBroadcast() {
        // Play services holds the permission that the module's receiver asks of the sender.
        shadowOf(context.applicationContext as Application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        val module = SmsRetrieverModule(context)
        val received = RecordingPromise()
        module.callReactMethod("waitForSms", received)
        // Idling before any broadcast shows that starting to listen settles nothing by itself.
        ShadowLooper.idleMainLooper()
        assertFalse(received.settled)
        smsRetrieved(CommonStatusCodes.SUCCESS, "Your code is 123456")
        assertEquals("Your code is 123456", received.value)

        val timedOut = RecordingPromise()
        // A second wait on the same module is rejected when the broadcast carries a timeout
        // status.
        module.callReactMethod("waitForSms", timedOut)
        smsRetrieved(CommonStatusCodes.TIMEOUT)
        assertEquals("E_SMS_LISTENER_TIMEOUT", timedOut.code)
    }

    @Test
    fun requestPhoneNumberRejectsWithoutAnActivity() {
        val promise = RecordingPromise()
        SmsRetrieverModule(context).callReactMethod("requestPhoneNumber", promise)
        // This context has no current activity, so the promise is already rejected when the call
        // returns.
        assertEquals("E_ACTIVITY_WAS_NULL", promise.code)
    }

    @Test
    fun keychainPackageCreatesItsOneModule() {
        val modules = KeychainPackage().createNativeModules(context)
        assertEquals(listOf("RNKeychainManager"), modules.map { it.name })
    }
}
