package common

import android.view.View
import android.widget.AdapterView
import com.prirero.android.models.Recipient
import o.NewMessageNavPresenter

/**
 * A suggestion picked in the new-message screen's recipient field becomes a recipient (a chip).
 */
class NavItemClickListener(private val presenter: NewMessageNavPresenter) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        presenter.addRecipient(parent.getItemAtPosition(position) as Recipient)
    }
}
