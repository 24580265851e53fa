package websocket

import com.google.gson.Gson

/** The Gson that reads the realtime client's event payloads. */
object GsonProvider {
    fun gson(): Gson = Gson()
}
