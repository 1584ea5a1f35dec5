package common

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import com.reckitt.eventapp.R
import o.ViewUtils

/**
 * A tap on a feed post's image (FeedHelper.bindPostImage): a video post ([isVideo], its [linkUrl])
 * opens the player under [linkTitle]; a plain image opens [imageUrl] in a custom tab.
 */
class ImageClickListener(
    private val isVideo: Boolean,
    private val linkTitle: String?,
    private val linkUrl: String?,
    private val imageUrl: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (isVideo && !linkUrl.isNullOrEmpty()) {
            val activity = ViewUtils.findPrireRoActivity(view) ?: return
            FeedHelper.openPlayer(activity, linkTitle, linkUrl)
        } else if (!imageUrl.isNullOrEmpty()) {
            Navigation.findNavController(view).navigate(
                R.id.to_custom_tab,
                bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(imageUrl)),
                null,
                null
            )
        }
    }
}
