package o

import android.view.View
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ThemeHelper
import internal.TrHelper

/**
 * The base of a screen's view controller (o/LoadingScreen): the fragment it shows in and that
 * fragment's content view, with its translations and theme. A subclass shows its progress and
 * applies its theme; refresh applies the theme again.
 */
abstract class ScreenController(private val fragment: CoreFragment, val contentView: View) {

    fun getFragment(): CoreFragment = fragment

    fun stringProvider(): TrHelper = fragment.getTrHelper()

    fun themeHelper(): ThemeHelper = ThemeHelper.getInstance()

    abstract fun showProgress()

    abstract fun applyTheme()

    open fun refresh() {
        applyTheme()
    }

    /** The views a controller looks up once in its content view. */
    open class ViewHolder(val view: View)
}
