package com.prirero.android.homefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import shared.SelectionRepository

/**
 * The home feed screen's root (HomeFeedComposeFragment.onCreateView): the nav theme's "view"
 * background behind the feed, whose search and toolbar state is saved with the screen.
 */
@Composable
fun HomeFeedContent(frg: HomeFeedComposeFragment, nav: JsonNode) {
    SelectionRepository.setup(LocalContext.current)
    val holder = rememberSaveable { HomeFeedComposeFragment.BlocksListStateHolder(frg.navDoc) }
    val background = Themer.backgroundColor("view", nav, ContrastModeColor.Background4)
    Box(Modifier.fillMaxSize().background(if (background != null) Color(background) else Color.Unspecified)) {
        frg.HomeFeedContent(frg.viewModel.uiState.value, holder)
    }
}
