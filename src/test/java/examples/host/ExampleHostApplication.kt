package examples.host

import android.app.Application
import app.config2.BuildEnvironment
import conveyer.Conveyer

/**
 * The example host app: it starts the SDK as a host does, in the LOCAL environment (pointed at the stub server by the
 * system property sdk.local.url), and signs in with the token it was given.
 */
class ExampleHostApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Conveyer.initialize(
            appId = APP_ID,
            environment = BuildEnvironment.LOCAL,
            deviceId = "example-device",
            appLanguage = "en",
            appVersion = "1",
            appVersionName = "1.0",
            application = this,
        )
    }

    fun signIn(accessToken: String) = Conveyer.login(accessToken, "example-push-token")

    companion object {
        const val APP_ID = "app-1"
    }
}
