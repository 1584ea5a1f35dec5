/*
 * Shows a conversation as a message list pinned to the bottom with a reply input beneath it, for
 * the owning fragment to drive. The fragment binds the adapter and the input's listener through
 * this view, reads and clears typed text with consumeText, and calls showSendError when sending
 * fails. Item-count changes scroll the list to the newest message. applyTheme styles the input and
 * list from the current theme's nav section for this doc. Construction also sets version 3 in the
 * doc's data-source params.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import common.ErrorReporter
import common.ItemCountListener
import internal.ServiceLocator
import widgets.ActionEditText

class ConversationNavDocView(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) :
        BaseNavView<MessageNavDoc, ConversationNavFragment>(fragment, doc, view),
        ItemCountListener {

    /**
     * Holds the list and reply input looked up once from the inflated view, so later calls reuse
     * them.
     */
    private val holder: ConversationHolder = ConversationHolder(view)
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()
    var conversationAdapter: ConversationAdapter? = null

    inner class ConversationHolder(view: View) : BaseNavView.ViewHolder(view) {
        val list: RecyclerView = view.findViewById(R.id.list)

        init {
            view.findViewById<View>(R.id.image)
        }

        val replyInput: ActionEditText = view.findViewById(R.id.action_edit_text)

        init {
            // Messages are anchored to the bottom, like a chat
            with(list) {
                layoutManager = LinearLayoutManager(context).apply {
                    stackFromEnd = true
                }

            }
        }
    }

    init {
        // Runs at construction; it does nothing when the doc has no data source or no params.
        doc.dataSource?.params?.put("version", 3)
    }

    fun setupReplyField() {
        holder.replyInput.apply {
            setHint(ServiceLocator.getTrHelper().translate("wv.mail.write_a_reply"))
            applyContrastMode(contrastModeHelper)
            // The send action is only enabled while there is text to send
            editText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        // Fires on every edit, so the enabled state follows the current text
                        // length, such as deleting the last character.
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            holder.replyInput.isEnabled = s.isNotEmpty()
                        }

                        override fun afterTextChanged(s: Editable) {}
                    }
            )
        }
        // Theming runs last in setup, after the hint and contrast mode are set on the input.
        applyTheme()
    }

    /**
     * Returns what was typed and empties the field, so the same text is not read twice; it returns
     * an empty string when nothing was typed.
     */
    fun consumeText(): String {
        val text = holder.replyInput.editText.text.toString()
        holder.replyInput.setText("")
        return text
    }

    fun showSendError(e: Throwable) {
        // The error is reported before the dialog is shown on the parent fragment's manager.
        ErrorReporter.report(e)
        val manager: FragmentManager = fragment.parentFragmentManager
        ErrorDialogHelper.showErrorDialog(
                manager, 1282, "conversation_nav.send_message_failed", null, null)
    }

    override fun applyTheme() {
        super.applyTheme()
        // Looks up this doc's nav section in the active theme; only the list uses it, while the
        // input is themed with an empty node.
        val nav = ThemeHelper
                .getInstance()
                .currentTheme
                .getNav(navDoc)

        Themer.applyView(holder.replyInput, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyRecyclerView("list", holder.list, nav, ContrastModeColor.Background3)
    }


    override fun render() {
        super.render()
    }

    /**
     * Keeps the adapter in conversationAdapter as well as binding it to the list.
     */
    fun attachAdapter(adapter: ConversationAdapter) {
        conversationAdapter = adapter
        holder.list.adapter = adapter
    }

    fun scrollTo(position: Int) {
        // Positions of 0 or below are ignored, so an empty list never scrolls.
        if (position > 0) {
            holder.list.smoothScrollToPosition(position)
        }
    }

    /** The loaded messages are shown: the list goes to the newest. */
    override fun onItemCountChanged(count: Int) {
        // A count of 5 asks for a smooth scroll to position 5, and a count of 0 does nothing.
        scrollTo(count)
    }

    fun setListener(listener: ActionEditText.Listener) {
        holder.replyInput.setListener(listener)
    }

    override fun getViewHolder(): BaseNavView.ViewHolder = holder
}
