// The names o/RecipientClickListener's WebViewModel gives the classes it runs on: the active event
// (EventHolder.Current: hasEvent, event), the app's signal socket, the features' load delay and an
// on/off policy.
package o

import app.SignalManager
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.EventHolder
import internal.ServiceLocator

typealias TagKey = EventHolder.Current
typealias SignalSource = SignalManager
typealias DelayConfig = app.FeatureConfig
typealias ErrorPolicy = Enableable

object ErrorPolicies {
    /** By default the load delay that a view model asks for applies. */
    @JvmField
    val DEFAULT: ErrorPolicy = Enableable { true }
}

/** Where a web view model's defaults come from: the app's features, active event and signals. */
object DefaultsHolder {
    @JvmField
    val featureState: Lazy<DelayConfig> = lazy { ServiceLocator.featureConfig() }

    @JvmStatic
    fun tagKey(): TagKey = EventHolder.current()

    @JvmStatic
    fun signalSource(): SignalSource = ServiceLocator.getSignalManager()
}

/** A command queued for the web view, of the kind the view leaves to others ([Defaults.AUTO_JOIN]: join the video breakout). */
class Entry(id: Long) : app.WebViewCommand(id) {
    object Defaults {
        @JvmField
        val AUTO_JOIN = Entry(1L)
    }
}

/** What the web view shows: nothing yet, or the page to load with its headers. */
sealed class WebViewState : app.EventType {
    object Initial : WebViewState()

    class Payload(override val doc: WebViewNavDoc, override val url: String, override val headers: Map<String, String>) :
        WebViewState(), app.EventType.NavInfo
}
