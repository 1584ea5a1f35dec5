package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import coil.compose.rememberAsyncImagePainter
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.reckitt.eventapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import o.MenuEntries
import ui.LocalConfigNode

/**
 * The side menu (PresentNavFunction opens it through to_fragment_spotman_menu when the presented
 * doc is the spot-man doc): the entries of its enum nav doc in a list with pull to refresh, a
 * profile row with the way back to the event list, and a snackbar for the view model's messages.
 * The view model is the activity's, so the menu keeps its entries between openings.
 */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    internal val viewModel: SpotManMenuViewModel by ViewModelLazy(
        SpotManMenuViewModel::class,
        SpotManMenuComposeFragmentActivityViewModelStore(this),
        SpotManMenuComposeFragmentActivityViewModelFactory(this),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val node = ThemeHelper.getInstance().currentTheme.getNav(navDoc)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val content = SpotManMenuComposeFragmentOnCreateViewContent(node, this@SpotManMenuComposeFragment)
            // Called as the composable member it is: the Compose compiler gives a class that
            // implements a composable function type no composable invoke of that type.
            setContent { content.invoke() }
        }
    }

    /** Run once as the content enters composition: the view model takes the nav doc. */
    internal suspend fun onCreateViewEffect() = coroutineScope {
        OnCreateViewLaunchAction(this@SpotManMenuComposeFragment).invoke(this)
    }

    internal suspend fun showMessage(scaffoldState: ScaffoldState, message: SpotManMenuViewModel.Message) =
        coroutineScope {
            OnCreateViewSnackbarAction(this@SpotManMenuComposeFragment, scaffoldState, message.text).invoke(this)
        }

    internal fun refresh() = OnCreateViewNavigateAction(this).invoke()

    override fun onReloadTriggered() {
        refresh()
    }

    /** One entry of the menu; [isLast] (last of its section) leaves out the divider below it. */
    @Composable
    private fun MenuEntry(entry: MenuEntries.Entry, isLast: Boolean) {
        val node = LocalConfigNode.current
        when (entry) {
            is MenuEntries.Header -> Text(
                entry.title,
                Modifier.fillMaxWidth().padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp),
                color = textColor(node, "spotmansectionheaderrow_nav", ContrastModeColor.Foreground2),
            )
            is MenuEntries.Item -> Column(
                Modifier.fillMaxWidth().clickable(onClick = SpotManItemRowCallback(SpotManItemRowOpenAction(entry, this)))
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (entry.icon.isNotEmpty()) {
                        Image(rememberAsyncImagePainter(entry.icon), null, Modifier.size(24.dp))
                        Spacer(Modifier.width(12.dp))
                    }
                    Column(Modifier.weight(1f)) {
                        Text(entry.title, color = textColor(node, "spotmanitemrow_nav", ContrastModeColor.Foreground1))
                        if (entry.subtitle.isNotEmpty()) {
                            Text(entry.subtitle, color = textColor(node, "spotmanitemrow_nav", ContrastModeColor.Foreground2))
                        }
                    }
                    if (entry.badge.isNotEmpty()) {
                        Text(entry.badge, color = textColor(node, "spotmanitemrow_nav", ContrastModeColor.Primary))
                    }
                }
                if (!isLast) {
                    Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color.LightGray))
                }
            }
            is MenuEntries.NewProfile -> Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = SpotManNewProfileWrapper(SpotManNewProfileOpenAction(entry, this@SpotManMenuComposeFragment))),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (entry.photo.isNotEmpty()) {
                        Image(rememberAsyncImagePainter(entry.photo), null, Modifier.size(48.dp).clip(CircleShape))
                        Spacer(Modifier.width(12.dp))
                    }
                    Column {
                        Text(entry.name, color = textColor(node, "profile_new_row_nav", ContrastModeColor.Foreground1))
                        if (entry.subtitle.isNotEmpty()) {
                            Text(entry.subtitle, color = textColor(node, "profile_new_row_nav", ContrastModeColor.Foreground2))
                        }
                    }
                }
                Text(
                    stringResource(R.string.spotman_events_list),
                    Modifier.padding(top = 12.dp).clickable(onClick = SpotManNewProfileRow7Action(this@SpotManMenuComposeFragment)),
                    color = textColor(node, "profile_new_row_nav", ContrastModeColor.Primary),
                )
            }
        }
    }

    /**
     * One entry drawn with the composer of the list's item content (SpotManListItemContent, which
     * calls it in the compiled form of a composable).
     */
    @Suppress("UNCHECKED_CAST")
    fun toComposable(entry: MenuEntries.Entry, isLast: Boolean, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { MenuEntry(entry, isLast) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private fun textColor(node: JsonNode, key: String, mode: ContrastModeColor): Color =
        Color(Themer.fontColor(Themer.nodeFor(key, node).path("title"), mode) ?: android.graphics.Color.BLACK)
}

/**
 * The menu's list: its entries one a row, the list held still (no scrolling by the user) while a
 * refresh runs.
 */
@Composable
internal fun SpotManMenuContent(
    fragment: SpotManMenuComposeFragment,
    scope: CoroutineScope,
    listState: LazyListState,
    state: SpotManMenuViewModel.UiState,
) {
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            OnCreateViewAwaitGestureAction(listState).invoke(this)
        } else {
            OnCreateViewEmptyGestureAction(listState).invoke(this)
        }
    }
    LazyColumn(Modifier.fillMaxWidth(), state = listState, content = SpotManListContent(state.entries, fragment))
}
