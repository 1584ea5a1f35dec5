package app

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException

// The app-wide helpers that Injection builds and hands out. Nothing in the first commit calls a
// member of those without one here: each is only made and kept.

interface InternalProxy

class InternalProxyImpl : InternalProxy

interface FrameMonitor

class KeepAliveFrameMonitor : FrameMonitor

class GlobalConfig

class SignalNameResolver

class LongTaskDetector {
    /** A row of the active-speaker layout that shows one participant's audio. */
    interface Listener {
        fun onLevel(level: Float)
        fun onSpeaking(speaking: Boolean)
        fun onNameVisible(visible: Boolean)
    }

    /** Whether the call is shown embedded (picture-in-picture) rather than full screen. */
    @Volatile
    var isEmbedded = false

    /** The participants whose audio is speaking now. */
    val speakingIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private val listeners = LinkedHashMap<String, Listener>()

    /** Shows participant [id]'s audio in [listener] (and no longer another participant's). */
    @Synchronized
    fun bind(listener: Listener, id: String) {
        unbind(listener)
        listeners[id] = listener
    }

    @Synchronized
    fun unbind(listener: Listener) {
        listeners.values.removeAll { it === listener }
    }
}

interface ReservedProperties

class ReservedPropertiesImpl : ReservedProperties

class LogTagRemover

class DebugSettings

interface NetworkInfoStore

object DefaultNetworkInfoStore : NetworkInfoStore

/** A set-up step that `Injection.initInjection` runs before any other. */
interface StartupConfiguration {
    fun configure()
}

class ServiceConfiguration : StartupConfiguration {
    // No step is named anywhere: there is nothing to set up before the database.
    override fun configure() = Unit
}

interface ServiceClient

class DefaultServiceClientConfig

object ServiceClients {
    private class Client(val config: DefaultServiceClientConfig) : ServiceClient

    @JvmStatic
    fun create(config: DefaultServiceClientConfig): ServiceClient = Client(config)
}

/** The HTTP client and scope that network work is sent with, set once by `Injection.initInjection`. */
class NetworkService(val client: OkHttpClient, val scope: CoroutineScope, val context: Context) {
    companion object {
        @JvmStatic
        lateinit var instance: NetworkService
    }
}

object FileCleaner {
    /** Deletes what the folder holds; a file that can't be deleted is an error (the clean is tried again later). */
    @JvmStatic
    fun clean(dir: File) {
        dir.listFiles()?.forEach { if (!it.deleteRecursively()) throw IOException("Cannot delete $it") }
    }
}

/** The authenticator of Injection's client: the first commit's `o.Logger.Builder` (a 401 renews the event's session and the request is sent again unless the renewal was refused). */
typealias AppAuthenticator = o.Logger.Builder
