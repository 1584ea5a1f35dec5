/*
 * The test builds a DiagnosticsViewModel over an in-memory DiagnosticsProvider that stores only
 * Boolean values. It collects the model's eventFlow in an undispatched coroutine and calls a
 * ResourceDurationSender and a ResourceProviderSender made for specific rows. A yield after each
 * call lets the collector take the event before the stored values and the event list are compared.
 */
package app

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import o.DiagnosticsEvent
import o.DiagnosticsProvider
import o.NavigateEvent
import o.DiagnosticsRow
import o.ResourceDurationSender
import o.ResourceProviderSender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.DiagnosticsSection

// The diagnostics rows' click and switch lambdas: each sends its intent for the row's own key
// (behind the hidden-key settings, see DiagnosticsViewModelTest).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiagnosticsRowLambdaTest {

    @Test
    fun rowLambdasDispatchForTheRowsKey() = runBlocking {
        val settings = object : DiagnosticsProvider {
            val stored = mutableMapOf<DiagnosticsKey, Any>()
            override val timings = MutableStateFlow<List<DiagnosticsSection>>(emptyList())
            // update reports whether the value is a Boolean and stores it only in that case.
            override fun update(key: DiagnosticsKey, value: Any) = (value is Boolean).also { if (it) stored[key] = value }
            override fun refresh() {}
        }
        val model = DiagnosticsViewModel(settings)
        val events = mutableListOf<DiagnosticsEvent>()
        // UNDISPATCHED makes the collector subscribe before launch returns, so the first event
        // sent is not missed.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { model.eventFlow.collect { events += it } }

        // The call passes AppVersion, yet a navigation to Settings is expected: the row's own key,
        // AppSettings, decides the event.
        ResourceDurationSender(model, DiagnosticsRow.Action(DiagnosticsKey.AppSettings, "Settings"))(DiagnosticsKey.AppVersion); yield()
        // The toggle starts as false, and passing true stores true under EnableDebugging and
        // brings the restart message.
        ResourceProviderSender(model, DiagnosticsRow.Toggle(DiagnosticsKey.EnableDebugging, "Debug", false))(true); yield()
        // The collector is cancelled so that runBlocking can return.
        collector.cancel()

        assertEquals(mapOf<DiagnosticsKey, Any>(DiagnosticsKey.EnableDebugging to true), settings.stored)
        assertEquals(listOf(NavigateEvent(Destination.Settings), MessageEvent("Restart the app to see the changes")), events)
    }
}
