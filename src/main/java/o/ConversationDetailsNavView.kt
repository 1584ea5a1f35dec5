/*
 * Binds one conversation's details screen: the header's edit field holds the conversation name,
 * and the body lists the participants with their count. The init block watches the name field and,
 * after each text change, tells saveVisibilityListener (if one is set) false. reload fills the
 * views from navDoc and the fragment's participant map, rebuilding the rows each time. rename adds
 * the value to the script's params and runs the script at its path through the app-script
 * executor.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.reckitt.eventapp.R
import com.prirero.android.databinding.FragmentConversationDetailsNavBinding
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import internal.ServiceLocator

/**
 * The details of one conversation (layout fragment_conversation_details_nav inside
 * chat_details_nav_layout): its name, editable in the header, and its participants with their
 * count. A changed name is reported to [saveVisibilityListener]; [rename] sends it.
 */
class ConversationDetailsNavView(fragment: ConversationDetailsNavFragment, doc: MessageNavDoc, view: View) :
        BaseNavView<MessageNavDoc, ConversationDetailsNavFragment>(fragment, doc, view) {

    interface DetailsNavListener {
        fun onSaveVisibilityChanged(showAlways: Boolean)
    }

    var saveVisibilityListener: DetailsNavListener? = null

    private val holder = BaseNavView.ViewHolder(view)
    private val binding = FragmentConversationDetailsNavBinding.bind(view.findViewById(R.id.details))
    val navHeader = NavHeader()

    inner class NavHeader {
        val titleEdit = binding.rename
    }

    init {
        navHeader.titleEdit.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                saveVisibilityListener?.onSaveVisibilityChanged(false)
            }
        })
    }

    /** Shows the conversation's name and its participants (the nav doc's context). */
    override fun reload() {
        // setText also fires the watcher registered in init, so each reload reports false to
        // saveVisibilityListener too.
        navHeader.titleEdit.setText(navDoc.chatName)
        val participants = fragment.allParticipants
        binding.membersLabel.text = translate("conversation_nav.details.members")
        binding.membersCount.text = participants.size.toString()
        // Clearing first keeps repeated reloads from stacking duplicate rows.
        binding.participantsContainer.removeAllViews()
        participants.values.forEachIndexed { index, name ->
            binding.participantsContainer.addView(ParticipantRowView(binding.root.context).apply {
                setName(name)
                setOverflowVisibility(false)
                // Every row but the last gets a divider: with 3 participants, indices 0 and 1 show
                // one, index 2 does not.
                setDividerVisibility(index < participants.size - 1)
            })
        }
    }

    /** Runs [script] with its params and [key] set to [value]. */
    fun rename(script: AppScriptInfo?, key: String, value: String) {
        script ?: return
        ServiceLocator.getAppScriptsExecutor().executeAppScript(
                script.path, script.cloneParams().apply { put(key, value) })
    }

    override fun getViewHolder(): BaseNavView.ViewHolder = holder
}
