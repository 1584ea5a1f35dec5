package common

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import o.CollapseBottomSheet
import o.ExpandBottomSheet
import o.HideBottomSheet
import o.PageChanged
import o.Scan
import o.UiEvent
import scanner.ScannerViewState

/**
 * State of the scanner screen (ScannerNavFragment and its pages): which pages show, the title key,
 * the result sheet's visibility, the codes the camera read and the results shown in the sheet.
 */
class ScannerViewModel(private val handle: SavedStateHandle) : ViewModel() {

    /** The scanner document's data source, whose "qr" block gives the user's own code ("my code" page). */
    private val dataSource = (handle.get<Any>("nav_doc") as? NavDoc)?.dataSource

    private val mutableState = MutableStateFlow(
        ScannerViewState(
            null,
            qrMapping("content"),
            qrMapping("avatar_url"),
            ScannerScreen.values().toList(),
            BottomSheetVisibility.HIDDEN
        )
    )

    /** A value of the "qr" block's mapping (keys chosen), rendered with the app's template values. */
    private fun qrMapping(key: String): String? =
        dataSource?.takeIf { it.hasQRCode() }?.getQRMapping(key)?.let { TemplateRenderer.render(it, RenderValues()) }

    /** The whole screen state; the pages read their parts of it. */
    val state: StateFlow<ScannerViewState> = mutableState.asStateFlow()

    /** The state as the nav fragment reads it for its title, tabs and sheet. */
    val titleFlow: Flow<ScannerViewState> get() = state

    private val results = MutableSharedFlow<ScanResult>(extraBufferCapacity = 1)

    /** Results of scanned codes, each shown once in the result sheet. */
    val sharedResults: SharedFlow<ScanResult> = results.asSharedFlow()

    private val codes = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Codes the camera read, each handed once to the activation (ScannerNavFragment). */
    val scannedCodes: SharedFlow<String> = codes.asSharedFlow()

    fun sendAction(event: UiEvent) {
        val current = mutableState.value
        mutableState.value = when (event) {
            CollapseBottomSheet -> current.copy(bottomSheetVisibility = BottomSheetVisibility.COLLAPSED)
            ExpandBottomSheet -> current.copy(bottomSheetVisibility = BottomSheetVisibility.EXPANDED)
            HideBottomSheet -> current.copy(bottomSheetVisibility = BottomSheetVisibility.HIDDEN)
            is PageChanged -> current.copy(title = current.screens.getOrNull(event.index)?.title)
            // A scanned code is an event's activation code: it is handed on, the screen is unchanged.
            is Scan -> current.also { codes.tryEmit(event.scannedCode) }
        }
    }

    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            ScannerViewModel(handle) as T
    }
}
