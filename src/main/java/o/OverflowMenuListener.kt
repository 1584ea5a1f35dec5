package o

import android.view.View
import android.widget.PopupMenu

/** A participant row's overflow button: a click shows the row's menu. */
class OverflowMenuListener(private val menu: PopupMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        menu.show()
    }
}
