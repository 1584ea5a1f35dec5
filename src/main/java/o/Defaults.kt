package o

import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** What o/PdfLoader is built with when it is given nothing else: the active event and the app's HTTP client. */
object Defaults {
    @JvmStatic
    fun eventHolder(): EventHolder = EventHolder()

    @JvmStatic
    fun httpClient(): OkHttpClient = HttpClientHolder.client()

    /** What `AnalyticsEventTracker` is built with: the active event's config, a sender on the app's client, the app-wide scope. */
    @JvmStatic
    fun analyticsConfig(): AnalyticsConfig = AnalyticsConfig()

    @JvmStatic
    fun eventSender(): EventSender = EventSender(httpClient(), ObjectMapperFactory.getObjectMapper())

    /** What the claps view ([ReactionsSync]) reads its stream's claps through. */
    @JvmStatic
    fun reactionsRepository(): ReactionsRepository = ReactionsRepository()

    /** The rebrand dialog's ([RebrandPresenter]) translations and brand store. */
    @JvmStatic
    fun stringProvider(): internal.TrHelper = internal.TrHelper.getInstance()

    @JvmStatic
    fun presenterDependencies(): app.PresenterDependencies = app.PresenterDependencies()

    @JvmStatic
    val scope: CoroutineScope
        get() = app.Defaults.scope

    /** The shared config and state that [DefaultProviders] hand out where no screen provides its own. */
    @JvmStatic
    fun createSharedConfig(): SharedConfig = SharedConfig()

    @JvmStatic
    fun createSharedState(): SharedState = SharedState()
}
