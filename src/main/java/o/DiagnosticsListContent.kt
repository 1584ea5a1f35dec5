/*
 * Reads the view model's sections as Compose state and lays them out as one lazy list, each header
 * followed by its rows, with a centered spinner on top while loading is set. A launched effect
 * collects the view model's events for as long as the same sink is composed. It turns each event
 * into UI work: the loading flag, a snackbar, notifications scheduled again, or the system
 * settings page.
 */
package o

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.LoadingEvent
import kotlinx.coroutines.launch
import app.MessageEvent
import app.ReloadNotificationsEvent
import com.prirero.android.ui.diagnostics.Destination
import app.DiagnosticsViewModel as EventSink

/**
 * Declared nowhere in the first commit: the diagnostics screen's body (`o/LoadingTypeContentInner` gives it
 * to the scaffold): each section's header and rows, and what the view model sends back — a message in the
 * scaffold's snackbar, progress while work runs, the app's system settings, notifications scheduled again.
 */
internal class DiagnosticsListContent(
    private val model: Lazy<EventSink>,
    private val scaffoldState: ScaffoldState,
    private val type: LoadingType,
) : Function3<PaddingValues, Composer?, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer?, changed: Int) = runComposable(composer, 0) {
        val sink = LoadingTypeContentInner.getEventSinkOf(model)
        // Each new list that the flow emits recomposes the body with it.
        val sections by sink.resourceTimings.collectAsState()
        // Remembered across recompositions and false at first. Only LoadingEvent sets it and only
        // MessageEvent clears it, so reload and navigation events leave it as it is.
        var loading by remember { mutableStateOf(false) }
        // Keyed on the sink, so a different sink cancels this collection and starts a new one.
        LaunchedEffect(sink) {
            sink.eventFlow.collect { event ->
                when (event) {
                    LoadingEvent -> loading = true
                    is MessageEvent -> {
                        loading = false
                        // Shown apart, so the next event isn't held while the message stays up.
                        launch { scaffoldState.snackbarHostState.showSnackbar(event.value) }
                    }
                    ReloadNotificationsEvent -> ErrorSchemaScheduler.instance.scheduleFromAppScripts()
                    is NavigateEvent -> if (event.destination == Destination.Settings) {
                        val context = type.requireContext()
                        // Opens the system's details page for this app's package; destinations
                        // other than Settings do nothing.
                        type.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        )
                    }
                }
            }
        }
        Box(Modifier.fillMaxSize().padding(padding)) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Each section adds one header item and one item per row, so two sections of three
                // rows give eight items.
                for (section in sections) {
                    item { Text(section.header, Modifier.padding(16.dp, 24.dp, 16.dp, 8.dp)) }
                    items(section.rows) { row -> LoadingType.render(type, row, sink, currentComposer, 0) }
                }
            }
            // Drawn after the list inside the Box, so it sits on top of the list.
            if (loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
