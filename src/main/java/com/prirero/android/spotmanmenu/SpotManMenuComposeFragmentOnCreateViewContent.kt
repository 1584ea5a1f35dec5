/*
 * Builds a fragment's Compose screen from a JSON config node. It provides the current
 * ViewModelStoreOwner and the node as composition locals, then runs the fragment's create-view
 * effect once. It draws a Material scaffold whose background colour is read from that node.
 * Inside, it collects the view model's UI state and passes the first queued message to the
 * fragment with the scaffold state. The menu content is wrapped in swipe-to-refresh.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fasterxml.jackson.databind.JsonNode
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import kotlinx.coroutines.launch
import ui.LocalConfigNode

internal class SpotManMenuComposeFragmentOnCreateViewContent(
    private val node: JsonNode,
    private val fragment: SpotManMenuComposeFragment
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The !! throws if no owner is present in the enclosing composition; providing it again with
    // the node keeps both locals set below.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current!!
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        LocalConfigNode provides node,
    ) {
      // Because the key is Unit, the effect starts once on entering composition and is not
      // restarted on recomposition.
      LaunchedEffect(Unit) {
        fragment.onCreateViewEffect()
      }
      MaterialTheme {
        val scaffoldState = rememberScaffoldState()
        // Reads the colour from the node provided just above; the !! throws if no colour is
        // returned.
        val contentColor = Themer.backgroundColorOf("content_view", LocalConfigNode.current, ContrastModeColor.Background4)!!
        Scaffold(
            scaffoldState = scaffoldState,
            backgroundColor = Color(contentColor),
        ) { _ ->
          val state by fragment.viewModel.uiState.collectAsState()
          val listState = rememberLazyListState()
          val scope = rememberCoroutineScope()
          // Show the first queued message and drop it from the queue.
          val message = fragment.viewModel.messages.value.firstOrNull()
          if (message != null) {
            scope.launch { fragment.showMessage(scaffoldState, message) }
            val viewModel = fragment.viewModel
            // Filtering by id removes every queued entry with that id, not only the first one.
            viewModel.messages.value = viewModel.messages.value.filterNot { it.id == message.id }
          }
          // The indicator follows state.isRefreshing, and pulling down calls fragment.refresh.
          SwipeRefresh(
              state = rememberSwipeRefreshState(state.isRefreshing),
              onRefresh = { fragment.refresh() },
              indicator = { swipeRefreshState, refreshTrigger ->
                SwipeRefreshIndicator(swipeRefreshState, refreshTrigger)
              },
          ) {
            SpotManMenuContent(fragment, scope, listState, state)
          }
        }
      }
    }
  }
}
