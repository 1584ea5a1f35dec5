/*
 * Shows a dialog listing stored accounts and installed events from the view model, and rebuilds
 * each list whenever its LiveData emits. Property initializers and the two init blocks run top to
 * bottom. The layout is inflated and its containers bound first, then the observers are created,
 * and only the final init block registers them with observeForever and sets the content view. That
 * registration is not tied to a lifecycle, so onDismiss removes both observers. Account rows route
 * deletion through the companion helpers, and event rows open a separate removal dialog.
 */
package o

import android.app.AlertDialog.Builder as AlertDialogBuilder
import android.app.Dialog as BaseDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.reckitt.eventapp.R
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import util.findActivity as getActivity

class AccountsDialog(private val viewModel: EventListViewModel, context: Context) : BaseDialog(context), DialogInterface.OnDismissListener {

    private val translations = TranslationsProvider.getTranslations()
    private val eventViews = hashMapOf<String, View>()

    init {
        // The dialog listens to its own dismissal so it can unregister its observers, however it
        // is closed.
        setOnDismissListener(this)
    }

    private lateinit var toolbar: Toolbar
    private lateinit var accountsContainer: LinearLayout
    private lateinit var eventsContainer: LinearLayout

    /**
     * Inflated during construction so the lateinit containers and toolbar are set before any
     * observer can run.
     */
    private val root = LayoutInflater.from(context).inflate(R.layout.dialog_accounts, null, false).apply {

        findViewById<TextView>(R.id.title).text = translations.translate("accounts.title")
        findViewById<TextView>(R.id.installed_title).text =
            translations.translate("accounts.installed_title")

        accountsContainer = findViewById(R.id.content)
        eventsContainer = findViewById(R.id.event_content)

        toolbar = findViewById(R.id.account_toolbar)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // observeForever keeps observers alive beyond the dialog; without these removals, later
        // emissions would keep rebuilding views of a closed dialog.
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)

    }

    /**
     * Each emission clears the container and inflates one row per account; an empty list leaves
     * the section empty.
     */
    private val accountsObserver = Observer<List<DBAccount>> {

        accountsContainer.removeAllViews()

        it.forEach { account ->

            val itemRoot = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_account_row, null)
            accountsContainer.addView(itemRoot)

            val title = itemRoot.findViewById<TextView>(R.id.account)
            val trash = itemRoot.findViewById<ImageView>(R.id.trash)

            trash.contentDescription = "delete ${account.name}"
            trash.setColorFilter(
                ContextCompat.getColor(this.context, R.color.warningBlue),
                PorterDuff.Mode.MULTIPLY
            )
            title.text = account.name
            trash.setOnClickListener(AccountClickListener(this, itemRoot, account))
        }
    }

    /**
     * Like the account list, every emission rebuilds all event rows from scratch.
     */
    private val eventsObserver = Observer<List<PrireRoEvent>> { events ->

        eventsContainer.removeAllViews()

        events.forEach { event ->

            val itemRoot = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.row_account_event, null)
            eventsContainer.addView(itemRoot)

            val title = itemRoot.findViewById<TextView>(R.id.event_name)
            val info = itemRoot.findViewById<TextView>(R.id.info)
            val infoText = itemRoot.findViewById<TextView>(R.id.info2)
            val trash = itemRoot.findViewById<ImageView>(R.id.trash)
            trash.setColorFilter(
                ContextCompat.getColor(this.context, R.color.warningBlue),
                PorterDuff.Mode.MULTIPLY
            )

            // Events whose description has no "title" entry show their eid as the title.
            val eventTitle = if (event.eventDescription.containsKey("title"))
                translations.translate("title", dto = event.eventDescription)
            else
                event.eid

            title.text = eventTitle
            trash.setOnClickListener {

                // If no activity can be reached from the clicked view, no removal dialog is shown.
                val fragmentManager = it.getActivity()?.supportFragmentManager

                fragmentManager?.let {
                    RemoveInstalledEventDialog(viewModel, event).show(it, "remove_installed_event_dialog")
                }
            }
            info.setOnClickListener(BundleWithTracesClickListener(infoText))

            // Rows are indexed by eid followed directly by pid, so eid "a1" with pid "7" gives key
            // "a17".
            val key = "${event.eid}${event.pid}"
            eventViews[key] = itemRoot
        }
    }

    companion object {
        @JvmStatic
        fun toggleVisibility(view: TextView) {
            // Only GONE becomes VISIBLE; both VISIBLE and INVISIBLE become GONE.
            view.visibility = if (view.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun showDeleteConfirmation(dialog: AccountsDialog, itemRoot: View, account: DBAccount) {

            // The negative button has no listener, so cancel only closes the alert; the positive
            // button passes the row and account on.
            AlertDialogBuilder(dialog.context)
                .setTitle(dialog.translations.translate("account.deletion.title"))
                .setMessage(dialog.translations.translate("account.deletion.text"))
                .setPositiveButton(dialog.translations.translate("account.deletion.delete"), BundleWithRumClickListener(dialog, itemRoot, account))
                .setNegativeButton(dialog.translations.translate("account.deletion.cancel"), null)
                .create()
                .show()
        }

        @JvmStatic
        fun removeAccountView(dialog: AccountsDialog, itemRoot: View, account: DBAccount) {
            // Dismissing here also triggers onDismiss, which removes both observers.
            dialog.accountsContainer.removeView(itemRoot)
            dialog.viewModel.removeAccountClicked(account)
            dialog.dismiss()
        }
    }

    init {
        // Placed last so both observers already exist, and a value delivered at once finds the
        // containers bound.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.events.observeForever(eventsObserver)

        // The events-list nav theme styles both the host activity and the toolbar before the
        // content view is set.
        val nav = ThemeHelper.getInstance().currentTheme.getNav("eventslist_nav")
        this.context.getActivity()?.applyNav(nav)
        Themer.applyToolbar("status_bar", toolbar, nav)
        setContentView(root)
    }
}
