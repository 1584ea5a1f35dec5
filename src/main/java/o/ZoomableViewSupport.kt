package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.distinctUntilChanged
import shared.SelectionRepository

class ZoomableViewSupport {
    @JvmField
    val items: ArrayList<HorizontalMargins.Item> = ArrayList()

    companion object {

        @JvmStatic
        @Composable
        fun rememberZoomableView(DragDownPayload: String): VideoPlayerView {
            val applicationContext = LocalContext.current
            // make zoomable
            return remember(DragDownPayload) {
                VideoPlayerView(applicationContext).also { it.setResizeModeToZoom() }
            }
        }

        @JvmStatic
        fun isSettingEnabled(): Boolean {
            // Throws IllegalStateException if SettingsRepository has not been set up.
            val repository = SelectionRepository.instance()
                ?: error("You have to setup the repository before accessing it using setup(context) method.")

            return repository.store.locked
        }

        suspend fun observe(
            clickGesture: LazyListState,
            state: MutableState<String?>,
            keys: List<String>,
        ) {
            // Suspends until the caller is cancelled; the block re-runs whenever snapshot state it
            // reads changes.
            snapshotFlow {
                // keep the current value while the token is active or the setting is on
                if (clickGesture.isScrollInProgress || isSettingEnabled()) {
                    return@snapshotFlow state.value
                }

                val list = clickGesture.layoutInfo.visibleItemsInfo
                val layoutInfo = clickGesture.layoutInfo

                // A copy, so items can be dropped below.
                val list1 = list.toMutableList()
                if (list1.isEmpty()) {
                    return@snapshotFlow state.value
                }

                // check last visible item is actually at least 85% visible
                list1.last()
                    .let {
                        if (it.offset + it.size * 0.85 > layoutInfo.viewportEndOffset) {
                            list1.removeLast()
                        }
                    }

                // check first visible item is actually at least 85% visible
                list1.firstOrNull()
                    ?.let {
                        // For example, size 100 at offset 70 with a start of 90 hides 20, more than
                        // 15, so the item is dropped.
                        if (it.offset + it.size * 0.15 < layoutInfo.viewportStartOffset) {
                            list1.removeFirst()
                        }
                    }

                // now check if the item is in our key list
                list1.firstOrNull { it.key in keys }?.key as? String
            }
                .distinctUntilChanged()
                .collect {
                    state.value = it
                }
        }
    }
}
