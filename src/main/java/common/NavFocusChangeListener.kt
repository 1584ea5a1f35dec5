package common

import android.view.View
import o.NewMessageNavPresenter

/**
 * When the new-message screen's recipient field gains focus while suggestions are loaded, their
 * list drops down again.
 */
class NavFocusChangeListener(private val presenter: NewMessageNavPresenter) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val field = presenter.viewHolder.autocompleteContainer.editText
        if (hasFocus && !presenter.adapter.isEmpty) {
            field.showDropDown()
        }
    }
}
