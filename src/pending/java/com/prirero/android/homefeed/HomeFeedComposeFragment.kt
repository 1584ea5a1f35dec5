package com.prirero.android.homefeed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import common.AppStyle
import common.HomeFeedViewModel
import common.LocalAppStyle
import common.LocalThemeNav
import org.joda.time.DateTime

class HomeFeedComposeFragment() : NavFrg<BlocksListNavDoc>() {

    private val viewModel: HomeFeedViewModel by viewModels { HomeFeedViewModel.Factory(this, arguments) }
    private var cacheKeys: Pair<String, String> = "" to ""


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val context = requireContext()

        val composeView = ComposeView(context)

        // The previous avatar key moves to first place and a new one is created
        cacheKeys = cacheKeys.copy(first = cacheKeys.second, second = "AVATAR_${DateTime.now()}")

        composeView.apply {

            // Strategy is a the part of the ComposeView which decides how to handle the underlying composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                val nav = ThemeHelper.get()
                    .currentTheme()
                    .getNav(navDoc)

                CompositionLocalProvider(
                    LocalAppStyle provides AppStyle.current,
                    LocalThemeNav provides nav
                ) {
                    HomeFeedContent(frg = this@HomeFeedComposeFragment, nav = nav)
                }
            }

        }

        return composeView
    }

    companion object {
        private const val BANNER_MIN_HEIGHT = 45
        private const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f
        }

}
