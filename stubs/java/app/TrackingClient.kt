package app

import android.content.Context
import android.os.Message
import java.util.Collections
import org.json.JSONObject

/**
 * Stand-in for the Mixpanel client (an analytics service, not rebuilt): one client a token, which
 * records the events it is given (name and properties) and the messages sent to its worker.
 */
class TrackingClient private constructor(val token: String) {
    class Tracked(val token: String, val name: String?, val properties: JSONObject)

    class Worker {
        val sent: MutableList<Int> = Collections.synchronizedList(ArrayList())

        fun send(msg: Message) {
            sent.add(msg.what)
        }
    }

    class Messages {
        val worker = Worker()
    }

    val messages = Messages()

    fun trackEvent(name: String?, properties: JSONObject) {
        tracked.add(Tracked(token, name, JSONObject(properties.toString())))
    }

    companion object {
        private val clients = HashMap<String, TrackingClient>()

        /** Every event any client was given, in order. */
        @JvmField
        val tracked: MutableList<Tracked> = Collections.synchronizedList(ArrayList())

        @JvmStatic
        fun create(context: Context, token: String): TrackingClient =
            synchronized(clients) { clients.getOrPut(token) { TrackingClient(token) } }
    }
}
