/*
 * Plays or opens a link, or starts a live session. A String value under the second key launches
 * the live session activity. Otherwise a "url" that UrlChecker calls playable opens the in-app
 * player, and any other url opens a custom tab. Every exception inside execute is logged and
 * swallowed.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import com.prirero.android.ui.player.PlayerFragment
import common.AppLog
import android.net.Uri
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import common.LiveSessionLauncher
import common.UrlChecker

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(context: Fragment) {
        try {
            val parameters = parameters
            val link = parameters["url"] as String?
            val endpointId = parameters[""]
            // This id takes priority over any url, and a non-String value is ignored.
            if (endpointId is String) {
                launchLiveSession(context, endpointId)
                return
            }
            // With neither an id nor a url, nothing happens.
            if (link != null) {
                if (UrlChecker.isPlayable(link)) {
                    NavHostFragment.findNavController(context).navigate(
                        R.id.to_fragment_player,
                        PlayerFragment.newBundle(
                            link, null, false
                        )
                    )
                } else {
                    // The string is parsed into a Uri and stored under the navigator's key.
                    NavHostFragment.findNavController(context).navigate(
                        R.id.to_custom_tab,
                        bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(link))
                    )
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
        }
    }

    /**
     * When called directly, outside execute's try, a detached fragment makes requireActivity throw
     * to the caller.
     */
    fun launchLiveSession(context: Fragment, liveStreamId: String) {
        val activity = context.requireActivity()
        context.requireActivity().startActivity(
            LiveSessionLauncher.intentForLiveStream(activity, null, liveStreamId)
        )
    }
}
