package com.prirero.android.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentPlayerBinding
import com.reckitt.eventapp.R
import o.NdkCrashLog

/**
 * The video player screen (`to_fragment_player`), opened for a feed video (FeedHelper.openPlayer,
 * InlineBlockCreator) or a playable link (PictureInPictureFunction): plays the URL in ExoPlayer's
 * PlayerView through a player controller, under the given title, with a mute button. The player is
 * released with the view.
 */
class PlayerFragment : Fragment() {
    private var binding: FragmentPlayerBinding? = null
    private var controller: NdkCrashLog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPlayerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val args = requireArguments()
        binding.toolbar.title = args.getString(TITLE_ARG)
        val controller = NdkCrashLog(requireContext()).also { controller = it }
        binding.playerView.player = controller.player
        args.getString(URL_ARG)?.let { controller.load(it) }
        controller.setPlaying(args.getBoolean(AUTO_PLAY_ARG))
        binding.buttonMutePlayer.setOnClickListener {
            controller.setMuted(!controller.isMuted())
            binding.buttonMutePlayer.setText(if (controller.isMuted()) R.string.player_unmute else R.string.player_mute)
        }
    }

    override fun onDestroyView() {
        binding?.playerView?.player = null
        controller?.release()
        controller = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val URL_ARG = "url"
        private const val TITLE_ARG = "title"
        private const val AUTO_PLAY_ARG = "auto_play"

        /** The arguments of the player screen: the video's URL, the toolbar title, whether it starts at once. */
        @JvmStatic
        fun newBundle(url: String, title: String?, autoPlay: Boolean): Bundle =
            bundleOf(URL_ARG to url, TITLE_ARG to title, AUTO_PLAY_ARG to autoPlay)
    }
}
