package support.flow

import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.config2.BuildEnvironment
import app.util.RalveLioEvent
import stubs.server.StubServer
import stubs.server.installSupportLayer
import support.RalveLio

/** One stub server and one start of the support layer for the support layer's screen tests, as a host starts it once. */
object SupportLayerStart {
    val server = StubServer().start()
    val backend = server.installSupportLayer()
    val received = mutableListOf<RalveLioEvent>()

    init {
        EndpointUrls.localBaseUrl = server.baseUrl
        RalveLio.instance.initialize(ApplicationProvider.getApplicationContext(), "consumer", "1", "1.0", "en", "device-1", BuildEnvironment.LOCAL)
        RalveLio.instance.addEventListener { synchronized(received) { received += it } }
    }
}
