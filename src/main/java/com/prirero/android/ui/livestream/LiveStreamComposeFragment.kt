package com.prirero.android.ui.livestream

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Declared nowhere in the first commit; written from its callers (`o.LiveStreamActivity`, the start
 * destination of its graph, and `LiveStreamComposeContent`) and from [LiveStreamViewModel], whose
 * saved state it hands on: the live stream screen. Its compose content (`LiveStreamComposeContent`,
 * over the decompiled `LiveStreamScreen`) is not in the build, so it shows no view of its own; it
 * opens the stream through its view model.
 */
class LiveStreamComposeFragment : Fragment() {

    val viewModel: LiveStreamViewModel by viewModels { LiveStreamViewModel.Factory(this, arguments) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Making the view model opens the stream (and its player listeners).
        viewModel.liveStreamState
        internal.ServiceLocator.liveStreamRegistry().add(arguments?.getString(LIVE_STREAM_ID_KEY).orEmpty())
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
