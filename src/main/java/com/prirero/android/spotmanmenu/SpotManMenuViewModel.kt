package com.prirero.android.spotmanmenu

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.RenderValues
import common.ErrorReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import o.MenuEntries
import shared.ResourceId

/**
 * The side menu's state (SpotManMenuComposeFragment, one for the activity): the entries of its nav
 * doc, worked out with the current values (the active event and its person), and the messages
 * still to show. [load] takes the doc when the screen is composed; [refresh] (a pull, or a reload
 * trigger such as "activatedperson_updated") works the entries out again. An entry list that can't
 * be worked out is reported, and queues the "general.error" message.
 */
class SpotManMenuViewModel : ViewModel() {

    data class UiState(val isRefreshing: Boolean = false, val entries: List<MenuEntries.Entry> = emptyList())

    /** A message shown once, in a snackbar; [id] tells equal texts apart. */
    data class Message(val id: Long, val text: ResourceId)

    val uiState = MutableStateFlow(UiState())
    val messages = mutableStateOf(emptyList<Message>())

    private var navDoc: EnumNavDoc? = null
    private var messageCount = 0L

    fun load(doc: EnumNavDoc) {
        navDoc = doc
        uiState.value = UiState(entries = entries(doc) ?: uiState.value.entries)
    }

    fun refresh() {
        val doc = navDoc ?: return
        uiState.value = uiState.value.copy(isRefreshing = true)
        viewModelScope.launch {
            uiState.value = UiState(entries = entries(doc) ?: uiState.value.entries)
        }
    }

    private fun entries(doc: EnumNavDoc): List<MenuEntries.Entry>? = try {
        MenuEntries.of(doc, RenderValues())
    } catch (e: Exception) {
        ErrorReporter.report(e)
        messages.value = messages.value + Message(messageCount++, ResourceId("general.error"))
        null
    }
}
