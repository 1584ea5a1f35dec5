/*
 * Builds the live stream screen's Compose content for its owning fragment. It picks a background
 * gradient from the theme and keeps a saveable screen state. It also wires callbacks for back,
 * finishing the task, picture-in-picture, custom-tab redirects and opening URLs. The brush reaches
 * descendants through LocalGradientBrush, while the fragment's view model and the callbacks go
 * straight to LiveStreamScreen. System back presses and the screen's own back action share one
 * handler.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.utils.RenderValues
import o.`DefaultAndroidInfoProvider$Companion` as AndroidInfoSource
import common.AppServices.contrastModeHelper
import common.BackCallbacks
import common.LiveStreamScreen
import common.LiveStreamScreenState
import common.LocalGradientBrush
import common.LocalThemeState
import common.PictureInPictureHost as PipHost
import common.baseBrush
import common.rememberCloseAction

class LiveStreamComposeContent(
    private val fragment: LiveStreamComposeFragment
) {

    /**
     * Reads requireActivity and viewLifecycleOwner, so it must run while the fragment has a view;
     * requireActivity throws otherwise.
     */
    @Composable
    operator fun invoke() {
        val themeState = LocalThemeState.current
        // In dark mode the gradient is built from the contrast mode palette
        val backgroundBrush = if (themeState.isDark) {
            // The two foreground colors feed the accent gradient, and the two background colors
            // feed the base gradient.
            val contrastMode = contrastModeHelper()
            val accentColor = contrastMode.resolveColor(ContrastModeColor.Foreground1)
            val accentGradient = contrastMode.resolveColor(ContrastModeColor.Foreground2)
            val baseColor1 = contrastMode.resolveColor(ContrastModeColor.Background3)
            val baseColor2 = contrastMode.resolveColor(ContrastModeColor.Background4)
            baseBrush().createGradient(
                accentGradient = listOf(Color(accentColor), Color(accentGradient), Color(0xFFF3F3F3)),
                baseGradient = listOf(Color(baseColor1), Color(baseColor2)),
                startColor = themeState.endOffset,
                endColor = Color(accentColor)
            )
        } else {
            // In light mode only the theme offsets are passed, so the gradient lists fall back to
            // createGradient's defaults.
            baseBrush().createGradient(
                startColor = themeState.startOffset,
                endColor = themeState.endOffset
            )
        }

        // The state is restored through LiveStreamScreenState.saver(), so dialogOpened survives
        // recreation instead of resetting.
        val screenState = rememberSaveable(saver = LiveStreamScreenState.saver()) { LiveStreamScreenState() }
        // May be null; every use goes through ?. so back handling still completes without one.
        val closeAction = rememberCloseAction()

        // A detached fragment has no activity, so this then does nothing.
        val onFinish: () -> Unit = {
            fragment.activity?.finishAndRemoveTask()
        }

        // Only an activity implementing PipHost can enter picture-in-picture; otherwise the as?
        // cast yields null and the request is ignored.
        val onPipMode: () -> Unit = {
            (fragment.activity as? PipHost)?.requestPictureInPicture()
        }

        // Back closes an open dialog first; the screen is only finished when the view model can't go back
        val onBackPressed: () -> Unit = {
            if (screenState.dialogOpened.value) {
                screenState.dialogOpened.value = false
            } else {
                // Both branches dismiss the close action; canGoBack only decides whether the
                // activity is also finished.
                if (fragment.viewModel.canGoBack()) {
                    closeAction?.dismiss()
                } else {
                    closeAction?.dismiss()
                    onFinish()
                }
            }
        }

        val backDispatcher = fragment.requireActivity().onBackPressedDispatcher
        // Tied to the fragment's view lifecycle owner, so the registration follows the view rather
        // than the fragment.
        BackCallbacks.addBackCallback(backDispatcher, fragment.viewLifecycleOwner, true) {
            onBackPressed()
        }

        // The Uri travels in the bundle under the literal key shown, which the custom-tab
        // destination must read back.
        val onRedirect: (Uri) -> Unit = { uri ->
            NavHostFragment.findNavController(fragment)
                .navigate(
                    resId = com.reckitt.eventapp.R.id.to_custom_tab,
                    args = bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri),
                    navOptions = null,
                    navigatorExtras = null
                )
        }

        // Unlike redirects, URLs open through BackCallbacks with a fresh RenderValues and the
        // application, bypassing the nav controller.
        val onPrireRoUrl: (String) -> Unit = { url ->
            BackCallbacks.openUrl(RenderValues(), AndroidInfoSource.application, url)
        }

        // Descendants of LiveStreamScreen read this brush from LocalGradientBrush.current instead
        // of taking it as a parameter.
        CompositionLocalProvider(LocalGradientBrush provides backgroundBrush) {
            LiveStreamScreen(
                viewModel = fragment.viewModel,
                screenState = screenState,
                onBackPressed = onBackPressed,
                onFinish = onFinish,
                onPipMode = onPipMode,
                onRedirect = onRedirect,
                onPrireRoUrl = onPrireRoUrl
            )
        }
    }
}
