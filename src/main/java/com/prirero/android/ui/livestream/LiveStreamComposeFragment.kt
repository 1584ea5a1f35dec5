package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import common.LocalThemeState
import common.ThemeState
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Declared nowhere in the first commit; written from its callers (`o.LiveStreamActivity`, the start
 * destination of its graph, and `LiveStreamComposeContent`) and from [LiveStreamViewModel], whose
 * saved state it hands on: the live stream screen. It opens the stream through its view model and
 * shows its compose content, `LiveStreamComposeContent`.
 */
class LiveStreamComposeFragment : Fragment() {

    val viewModel: LiveStreamViewModel by viewModels { LiveStreamViewModel.Factory(this, arguments) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Making the view model opens the stream (and its player listeners).
        viewModel.liveStreamState
        internal.ServiceLocator.liveStreamRegistry().add(arguments?.getString(LIVE_STREAM_ID_KEY).orEmpty())
    }

    /** The screen's content ([LiveStreamComposeContent]) under the app's theme state. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(LocalThemeState provides ThemeState.current()) {
                    LiveStreamComposeContent(this@LiveStreamComposeFragment)()
                }
            }
        }

    /** Picture-in-picture only while a live stream with video plays. */
    fun enterPipMode(): Boolean = viewModel.isLiveAndHasStream()

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        @JvmStatic
        fun buildArguments(navDoc: WebViewNavDoc?, liveStreamId: String): Bundle =
            bundleOf(LIVE_STREAM_ID_KEY to liveStreamId, "nav_doc" to navDoc)
    }
}
