package common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.viewModelScope
import com.prirero.android.databinding.RowAccountEventBinding
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.RemoveAccountLambda
import internal.TrHelper
import kotlinx.coroutines.launch

/**
 * The event list's accounts: one row an account (its name, kind and branding, row_account_event);
 * its bin removes the account and the events installed from its invitations (RemoveAccountLambda).
 */
class AccountsDialog(private val viewModel: EventListViewModel, context: Context) : Dialog(context) {

    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(TrHelper.getInstance().translate("eventslist.accounts.title"))
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(context).apply { addView(rows) })
        showAccounts(viewModel.accounts.value.orEmpty())
    }

    private fun showAccounts(accounts: List<DBAccount>) {
        rows.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (account in accounts) {
            val row = RowAccountEventBinding.inflate(inflater, rows, false)
            row.eventName.text = account.identifier ?: account.id
            row.info.text = account.type.name
            row.info2.text = account.branding.orEmpty()
            row.trash.setOnClickListener {
                rows.removeView(row.root)
                viewModel.viewModelScope.launch { RemoveAccountLambda(viewModel, account)() }
                if (rows.childCount == 0) dismiss()
            }
            rows.addView(row.root)
        }
    }
}
