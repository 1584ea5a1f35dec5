/*
 * Builds a compose screen for a new message, with a recipient field that autocompletes from a
 * server participant search and a message field with a send button. onCreateView inflates the
 * layout, creates the presenter, and wires the adapter, listeners, contrast colors and a debounced
 * text flow that feeds performSearchOnServer. Sending goes through the view model, whose error,
 * created and sent events drive onMessageDispatching and onMessageDispatched. The presenter's
 * recipient list, the shared adapter and the current search job are the state these paths share,
 * and all of them need onCreateView to have set navView first.
 */
package com.prirero.android.fragments.conversation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.snackbar.Snackbar
import com.reckitt.eventapp.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import common.App
import common.EditTextFlows
import common.ErrorReporter
import widgets.ActionEditText.Listener as SendListener
import common.NavFocusChangeListener
import common.NavItemClickListener
import internal.ServiceLocator
import o.DeviceInfo
import o.NewMessageNavPresenter
import shared.AppGraph
import o.LogEventLogger
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageNavPresenter>() {
    /**
     * Built lazily from navDoc on first access; subscribe observes its error, created and sent
     * events.
     */
    private val viewModel : LogEventLogger by viewModels { LogEventLogger.Factory(navDoc) }
    /**
     * Returns whatever the companion's PREVIOUS_OF_1ST_MESSAGE holds at call time, "root" unless
     * reassigned.
     */
    val previousMessageId: String get() = PREVIOUS_OF_1ST_MESSAGE
    private val contrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * Maps participant id to display name for sendMessage, with the signed-in user first and then
     * each chosen recipient in order; a recipient whose id equals the user's pid replaces the
     * user's name but keeps the first position.
     */
    val allParticipants: Map<String, String>
        get() {
            val r = LinkedHashMap<String, String>()

            // Throws if no event is active, so this getter may only run during an event session.
            val event = AppGraph.eventSession().activeEvent!!
            val user = Recipient(event.user, this.navView.navDoc.mustacheTemplates)
            // Falls back to the plain name when senderName is null or empty.
            r[event.pid] = if (TextUtils.isEmpty(user.senderName)) user.name else user.senderName

            for (recipient in this.navView.recipients) {
                r[recipient.id] = recipient.name
            }
            return r
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.message_nav_new)!!
        // Every step below reaches the view holder through navView, so the presenter must be
        // created first.
        navView = NewMessageNavPresenter(this, navDoc, view)

        val context: Context = requireActivity()

        // Only the Dark appearance gets the dark row layout; every other appearance uses the light
        // one.
        @LayoutRes
        val layout = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
            R.layout.recipient_item_dark
        else
            R.layout.recipient_item_light

        recipientAdapter =
            RecipientAdapter(context, layout)

        // The fragment and the presenter hold the same adapter, so entries added by
        // performSearchOnServer appear in the field's dropdown.
        navView.adapter = this.recipientAdapter!!
        navView.viewHolder.autocompleteContainer.setAdapter(navView.adapter)
        navView.viewHolder.autocompleteContainer.contentDescription = getString(R.string.accessibility_recipient_field)
        navView.viewHolder.autocompleteContainer.setHint(navView.translate("to"))
        navView.viewHolder.actionEditText.hint = navView.translate("message_body_placeholder")
        navView.viewHolder.actionEditText.setEditTextContentDescription(getString(R.string.accessibility_message_field_edittext))
        navView.viewHolder.actionEditText.setButtonContentDescription(getString(R.string.accessibility_message_field_button))
        // A threshold of 1 lets the dropdown open after a single typed character.
        navView.viewHolder.autocompleteContainer.setThreshold(1)
        navView.viewHolder.autocompleteContainer.setOnItemClickListener(NavItemClickListener(navView))
        navView.viewHolder.autocompleteContainer.onFocusChangeListener = NavFocusChangeListener(navView)

        // Prefills recipients and message text when the nav document supplies them; null leaves
        // the fields empty.
        navView.navDoc.recipients?.forEach {
            navView.addRecipient(Recipient(it, navView.navDoc.mustacheTemplates))
        }
        navView.navDoc.message?.let {
            navView.viewHolder.actionEditText.setText(it)
        }

        // Recolors only for non-Default appearances: Background3 for the root, Foreground1
        // (falling back to white) for the icon and text.
        if (navView.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyView(
                "",
                navView.rootView(),
                NullNode.getInstance(),
                ContrastModeColor.Background3,
            )

            navView.viewHolder.autocompleteContainer.setIconColor(
                navView.contrastModeHelper.resolveColor(
                    ContrastModeColor.Foreground1,
                    Color.WHITE,
                )
            )
            navView.viewHolder.autocompleteContainer.setTextColor(
                navView.contrastModeHelper.resolveColor(
                    ContrastModeColor.Foreground1,
                    Color.WHITE,
                )
            )

            navView.viewHolder.actionEditText.applyContrastMode(navView.contrastModeHelper)
        }

        // Implements the search on our server when the user types a letter in the recipient field.
        EditTextFlows.textChanges(navView.viewHolder.autocompleteContainer.editText)
            .debounce(SEARCH_DELAY_MILLIS)
            .filter { !it.isNullOrEmpty() }
            .onEach {
                // Reached only for non-empty text left unchanged for SEARCH_DELAY_MILLIS, so
                // typing "ann" quickly gives one search for "ann" and not three; the flow lives in
                // the view lifecycle scope.
                performSearchOnServer(it?.toString())
            }
            .launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        //binds the callback which handle the clicking on the send button
        navView.viewHolder.actionEditText.setListener(object : SendListener {
            // The checks run in order: no recipients shows one toast, an empty body shows another,
            // and only when both pass is the message sent.
            override fun onSend() {
                if (navView.recipients.isEmpty()) {
                    Toast.makeText(
                        App.instance().applicationContext,
                        navView.translate("please_add_recipients"),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }

                if (TextUtils.isEmpty(navView.viewHolder.actionEditText.editText.text.toString())) {
                    Toast.makeText(
                        App.instance().applicationContext,
                        navView.translate("no_message_text"),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }

                // The participant map passed along includes the sender as well as the recipients.
                viewModel.sendMessage(
                    navView.viewHolder.actionEditText.editText.text.toString(),
                    allParticipants
                )
            }
        })

        // Observers use viewLifecycleOwner, so they stop delivering once the view is destroyed.
        subscribe()

        return navView.rootView()
    }

    private fun subscribe() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            navView.showError(it)
        }

        viewModel.messageCreatedEvent.observe(viewLifecycleOwner) {
            onMessageDispatching()
        }

        viewModel.messageSentEvent.observe(viewLifecycleOwner) {
            onMessageDispatched()
        }
    }


    /**
     * Focuses the recipient field when it already holds text, or when no recipient is chosen,
     * suggestions exist and the body is empty; otherwise it focuses the message field.
     */
    override fun onResume() {
        super.onResume()
        // focus on to field or message field depending on the user selection
        if ((navView.recipients.isEmpty() && !navView.viewHolder.autocompleteContainer.editText.adapter.isEmpty &&
                    navView.viewHolder.actionEditText.editText.text.toString().isEmpty())
            || navView.viewHolder.autocompleteContainer.editText.text.toString().isNotEmpty()
        ) {
            DeviceInfo.showKeyboard(activity, navView.viewHolder.autocompleteContainer)
        } else {
            DeviceInfo.showKeyboard(activity, navView.viewHolder.actionEditText)
        }
    }

    /**
     * Disables the recipient field while sending and shows an indefinite status that stays until
     * onMessageDispatched shows its own.
     */
    fun onMessageDispatching() {
        DeviceInfo.hideKeyboard(activity)
        val status = navView.translate("sending_message")
        navView.viewHolder.autocompleteContainer.isEnabled = false
        navView.showStatus(status, Snackbar.LENGTH_INDEFINITE)
    }

    fun onMessageDispatched() {

        //Clean the form
        navView.viewHolder.actionEditText.setText("")
        // Recipients live both in the presenter's list and as views in the container, so both are
        // cleared to reset the form.
        navView.recipients.clear()
        navView.viewHolder.autocompleteContainer.setText("")
        navView.viewHolder.autocompleteContainer.isEnabled = true
        navView.viewHolder.autocompleteContainer.container.removeAllViews()


        // When we are done sending a message the keypad and the keyboard should open
        DeviceInfo.showKeyboard(activity, navView.viewHolder.autocompleteContainer)
        val status = navView.translate("message_sent")
        // When the nav document has no onMessageSent action, the elvis branch below navigates up.
        navView.showStatus(status, Snackbar.LENGTH_SHORT)
        // run the onMessageSent action if there is one, otherwise go back to the previous screen
        (navDoc as MessageNavDoc)
            .actions
            .onMessageSent
            ?.let {
                // An IOException from the script is reported instead of propagating out of the
                // observer.
                try {
                    ServiceLocator.getAppScriptsExecutor().executeAppScript(it)
                } catch (e: IOException) {
                    ErrorReporter.report(e)
                }
            }
            ?: closeFragment()
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Null until onCreateView; shared with the presenter.
     */
    var recipientAdapter: ArrayAdapter<Recipient>? = null
    /**
     * Latest search job; the next search cancels it before starting.
     */
    private var currentTask: Job? = null
    /**
     * Read by isOldSearch; while null, that check is false.
     */
    private var lastServerSearch: String? = null
    /**
     * Returns RecipientFilter so the widget's built-in text filtering never drops server results
     * from the list.
     */
    inner class RecipientAdapter internal constructor(context: Context, @LayoutRes layoutRes: Int) :
        ArrayAdapter<Recipient>(context, layoutRes, R.id.text) {
        private val recipientFilter: Filter = RecipientFilter()
        override fun getFilter(): Filter {
            return recipientFilter
        }
    }

    // Leaves the adapter content as is; the entries come from the server search.
    class RecipientFilter : Filter() {
        /**
         * Returns empty results and publishResults ignores them, so the adapter keeps its entries
         * and the only effect of filtering is the listener callback.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
    }

    /**
     * True when the new text contains the last searched term, for example last "an" and new "ann";
     * false if either is null.
     */
    fun isOldSearch(textChanged: String?): Boolean {
        return textChanged != null && lastServerSearch!=null && textChanged.contains(lastServerSearch!!)
    }

    /**
     * Empty terms return at once; otherwise the previous search is cancelled, the field is
     * disabled and a new job queries the server and refills the adapter.
     */
    fun performSearchOnServer(searchTerm: String?) {
        if (TextUtils.isEmpty(searchTerm)) {
            return
        }

        // Cancelling first keeps a slower, older response from clearing and refilling the adapter
        // after a newer one.
        currentTask?.cancel()

        // The recipient field stays disabled while the search runs; it is re-enabled when the
        // search block below ends, whatever its result.
        navView.viewHolder.autocompleteContainer.isEnabled = false

        // launchWhenStarted suspends the block while the view lifecycle is below STARTED; the job
        // is kept so the next search can cancel it.
        currentTask = viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            try {

            val cursor = searchTerm ?: ""
            // The term reaches the participants_search script as mustache data under the key
            // "searchTerm".
            val mustacheDataToSend = mapOf("searchTerm" to cursor)
            val appScriptInfo = AppScriptInfo(
                "chats/participants_search",
                mustacheDataToSend
            )
            val executor = ServiceLocator.getAppScriptsExecutor()

            // The adapter is cleared on each emission; singleOrNull yields null for an empty flow
            // or for more than one emission, and then the block below is skipped.
            val result = executor.executeAppScriptFlow<List<Map<String, Any?>>>(appScriptInfo)
                .onEach {
                    recipientAdapter?.clear()
                }
                .singleOrNull()

            result?.run {
                for (response in this) {
                    val recipient = Recipient(
                        response,
                        navDoc.mustacheTemplates
                    )
                    // Results whose id is already a chosen recipient are not offered again.
                    if (!navView.recipientIds().contains(recipient.id)) {
                        recipientAdapter?.add(recipient)
                    }
                }

                // Adapter changes are announced before the filter call that opens the dropdown.
                recipientAdapter?.notifyDataSetChanged()

                // This filtering operation will not actually filter,
                // but will trigger showing the adapter dropdown
                recipientAdapter?.filter?.filter(null,
                    object : Filter.FilterListener {
                        override fun onFilterComplete(count: Int) {
                            // Filter listener is called on the main thread
                            navView.viewHolder.autocompleteContainer.editText.showDropDown()
                        }
                    })
            }
            } finally {
                navView.viewHolder.autocompleteContainer.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * The debounce window is 1000 ms.
         */
        protected const val SEARCH_DELAY_MILLIS = 1000L // minimum time before doing a request

        /**
         * Mutable and shared by every instance; previousMessageId reads it.
         */
        var PREVIOUS_OF_1ST_MESSAGE: String = "root"
    }
    /**
     * A reload trigger does nothing on this screen.
     */
    override fun onReloadTriggered() {
    }

    override fun onDestroyView() {
        // Detaches the anonymous send listener, which captures the fragment, before the view is
        // torn down.
        navView.viewHolder.actionEditText.setListener(null)
        super.onDestroyView()
    }
}
