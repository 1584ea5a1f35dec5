package o

import app.ApiRepository
import app.ApiConfig
import app.Defaults
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

/**
 * Declared nowhere in the first commit: what [LiveStreamRepositoryImpl] is built with by default,
 * the live stream endpoints (called by full URL on the event's node) and the app-wide scope.
 */
object AppComponents {
    val liveStreamService: LiveStreamApi by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(HttpClientHolder.client())
            .addConverterFactory(ApiRepository.converterFactory())
            .build()
            .create(LiveStreamApi::class.java)
    }

    val scope: CoroutineScope get() = Defaults.scope

    private val inAppDialogs = InAppDialogs()

    fun inAppDialogs(): InAppDialogs = inAppDialogs
}
