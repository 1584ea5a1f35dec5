package o

import android.view.View
import com.prirero.android.models.NoDataPlaceholder
import com.prirero.android.utils.RenderValues

/** A placeholder's button: a tap runs the placeholder's nav events on the nav view's fragment. */
class NavEventClickListener(private val navView: BaseNavView<*, *>, private val placeholder: NoDataPlaceholder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        navView.fragment.executeEvents(placeholder.navEventSpecs, RenderValues())
    }
}
