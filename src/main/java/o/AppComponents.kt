package o

import app.ApiRepository
import app.Defaults
import kotlinx.coroutines.CoroutineScope

/**
 * Declared nowhere in the first commit: what [LiveStreamRepositoryImpl] is built with by default,
 * the live stream endpoints (called by full URL on the event's node) and the app-wide scope.
 */
object AppComponents {
    val liveStreamService: LiveStreamApi by lazy {
        ApiRepository.retrofit().create(LiveStreamApi::class.java)
    }

    val scope: CoroutineScope get() = Defaults.scope

    private val inAppDialogs = InAppDialogs()

    fun inAppDialogs(): InAppDialogs = inAppDialogs
}
