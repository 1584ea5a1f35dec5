/*
 * Two tests of DiagnosticsViewModel. The first builds the default view model and expects
 * construction to fail with an IllegalStateException whose message starts with "hidden class
 * table". The second dispatches four intents to a model over a fake provider that accepts only
 * Booleans. A yield after each intent lets an undispatched collector record the events in order,
 * and the test then compares the events and the stored values.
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.DiagnosticsSection

// The diagnostics screen's view model. Its own settings (o.DiagnosticsSettings) key every preference
// by a hidden string, so the default view model stops at the hidden class table; behind it, the
// view model's rules run over a settings source that takes booleans only.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiagnosticsViewModelTest {

    @Test
    fun defaultSettingsStopAtTheHiddenKeys() {
        // The application is set on the companion before construction, so the default path gets as
        // far as the hidden table.
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // runCatching captures the throw, and error.toString() becomes the assertion's failure
        // message when the type or prefix differs.
        val error = runCatching { DiagnosticsViewModel() }.exceptionOrNull()
        assertTrue(error.toString(), error is IllegalStateException && error.message!!.startsWith("hidden class table"))
    }

    @Test
    fun intentsGiveTheScreenItsEvents() = runBlocking {
        val settings = object : DiagnosticsProvider {
            val stored = mutableMapOf<DiagnosticsKey, Any>()
            override val timings = MutableStateFlow<List<DiagnosticsSection>>(emptyList())
            // Returns true and stores the value only for Booleans, so any other type counts as a
            // failed update.
            override fun update(key: DiagnosticsKey, value: Any) = (value is Boolean).also { if (it) stored[key] = value }
            override fun refresh() {}
        }
        val model = DiagnosticsViewModel(settings)
        val events = mutableListOf<DiagnosticsEvent>()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { model.eventFlow.collect { events += it } }

        // A Boolean is accepted and stored, and the expected event is the restart message.
        model.dispatch(SettingChangedIntent(DiagnosticsKey.EnableDebugging, true)); yield()
        // "yes" is a String, so update returns false, nothing is stored, and the expected event is
        // "Unknown error".
        model.dispatch(SettingChangedIntent(DiagnosticsKey.ShowScan, "yes")); yield()
        // Clicking AppSettings is expected to navigate to Destination.Settings.
        model.dispatch(KeyClickedIntent(DiagnosticsKey.AppSettings)); yield()
        // Clicking AppVersion is expected to produce "Operation not supported".
        model.dispatch(KeyClickedIntent(DiagnosticsKey.AppVersion)); yield()
        collector.cancel()

        // Only the Boolean from the first intent was stored, and the String was dropped.
        assertEquals(mapOf<DiagnosticsKey, Any>(DiagnosticsKey.EnableDebugging to true), settings.stored)
        assertEquals(
            listOf(
                MessageEvent("Restart the app to see the changes"),
                MessageEvent("Unknown error"),
                NavigateEvent(Destination.Settings),
                MessageEvent("Operation not supported"),
            ),
            events
        )
    }
}
