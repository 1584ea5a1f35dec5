/*
 * Turns diagnostics screen intents into repository updates and one-shot UI events. dispatch routes
 * each intent to a handler. Setting and dropdown changes go through the repository's update, whose
 * Boolean result picks either a per-key message or a generic error. Key clicks emit loading,
 * reload, navigation or unsupported events. The repository is refreshed once at construction, and
 * its timings flow is exposed unchanged.
 */
package app

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import o.DiagnosticsEvent
import o.NavigateEvent
import androidx.lifecycle.viewModelScope
import o.DiagnosticsProvider as DiagnosticsRepository
import o.DiagnosticsSettings as DefaultDiagnosticsRepository
import shared.DiagnosticsSection as DiagnosticsItem

class DiagnosticsViewModel(
    private val loadingTime: DiagnosticsRepository = DefaultDiagnosticsRepository(),
) : ViewModel() {

    /**
     * There is no replay and one buffer slot. Events emitted while nothing collects are not kept
     * for later collectors. A tryEmit made while the slot still holds an undelivered event returns
     * false, and that event is dropped.
     */
    private val events = MutableSharedFlow<DiagnosticsEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    @JvmField
    val eventFlow: SharedFlow<DiagnosticsEvent> = events.asSharedFlow()

    @JvmField
    val resourceTimings: StateFlow<List<DiagnosticsItem>> = loadingTime.timings

    init {
        loadingTime.refresh()
    }

    fun dispatch(action: DiagnosticsIntent) {
        when (action) {
            is DropdownSelectedIntent -> handleStackTrace(action)
            is KeyClickedIntent -> handleDuration(action)
            is SettingChangedIntent -> handleProvider(action)
        }
    }

    private fun handleStackTrace(action: DropdownSelectedIntent) {
        // The result of update decides the message. For example, an accepted EnableDebugging
        // change emits the restart notice, while a rejected DisableAppLock change emits the
        // generic error. An accepted key that has no message emits nothing.
        if (loadingTime.update(action.key, action.selectedValue)) {
            keyMessage(action.key)?.let { message ->
                events.tryEmit(MessageEvent(message))
            }
        } else {
            events.tryEmit(MessageEvent("Unknown error"))
        }
    }

    private fun handleDuration(action: KeyClickedIntent) {
        val key = action.key
        when (key) {
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // This runs in a coroutine so that emit can suspend instead of dropping events,
                // which keeps LoadingEvent ahead of the message. The coroutine is cancelled when
                // the view model is cleared.
                viewModelScope.launch {
                    events.emit(LoadingEvent)
                    keyMessage(key)?.let { message ->
                        events.emit(MessageEvent(message))
                    }
                }
            }
            DiagnosticsKey.ReloadNotifications -> {
                events.tryEmit(ReloadNotificationsEvent)
            }
            DiagnosticsKey.AppSettings -> {
                events.tryEmit(NavigateEvent(Destination.Settings))
            }
            else -> {
                events.tryEmit(MessageEvent("Operation not supported"))
            }
        }
    }

    private fun handleProvider(action: SettingChangedIntent) {
        if (loadingTime.update(action.key, action.value)) {
            keyMessage(action.key)?.let { message ->
                events.tryEmit(MessageEvent(message))
            }
        } else {
            events.tryEmit(MessageEvent("Unknown error"))
        }
    }

    companion object {
        /**
         * Returns null for every key except the three listed, so callers emit nothing for those
         * keys on success.
         */
        private fun keyMessage(key: DiagnosticsKey): String? {
            return when (key) {
                DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
                DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
                DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
                else -> null
            }
        }
    }
}
