/*
 * Contracts for an activation screen: a presenter with argument-less lifecycle hooks from loading
 * to hiding, and a footer view that a presenter drives to set labels, swap app images and toggle
 * optional elements.
 */
package app

import o.BaseContract
import android.media.MediaFormat
import com.prirero.android.models.ActivationInfo.Footer

interface ActivationScreens {
    /**
     * Every hook takes no arguments and returns nothing, so any state between calls lives in the
     * implementing class.
     */
    interface Screen : BaseContract.Presenter {
        fun onStartLoad()
        fun onStartRender()
        fun onPrepare()
        fun onShow()
        fun onHide()

    }

    fun mediaFormat(): MediaFormat

    /**
     * Footer model values reach the view only through the two intent methods; labels arrive as
     * plain strings.
     */
    interface FooterView : BaseContract.View {

        fun showOpenSourceDialog()
        fun createMailIntent(footer: Footer)
        fun createCustomTabsIntent(footer: Footer)
        fun setLeftFooterLabel(label: String)
        fun setCenterFooterLabel(label: String)
        fun setRightFooterLabel(label: String)

        fun showFossLibraryLabel()
        fun hideFossLibraryLabel()
        fun showUniversalAppImage()
        fun showDefaultAppImage()
        fun setUniversalAppLabel(label: String)
        fun showUniversalAppLabel()
        fun hideUniversalAppLabel()
        fun showScanIcon()
        fun hideScanIcon()

        fun themeUniversalAppImageBackgroundColor()

    }
}
