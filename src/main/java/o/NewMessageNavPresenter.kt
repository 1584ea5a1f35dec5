/*
 * Drives the new-message screen, keeping a list of chosen recipients in step with the chip views
 * shown in the autocomplete container and with the suggestion adapter. addRecipient moves a
 * recipient from the adapter into the list and adds a chip, and the chip's icon reverses that
 * move. adapter is lateinit and set from elsewhere, so it must be assigned before any recipient is
 * added or removed. Status and errors are reported with a Snackbar and an error dialog.
 */
package o

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.snackbar.Snackbar
import com.reckitt.eventapp.R
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import common.ErrorLogger
import internal.ServiceLocator
import shared.AppGraph
import widgets.ActionEditText

open class NewMessageNavPresenter : BaseNavView<MessageNavDoc, NewMessageNavFragment>, RecipientAutocomplete.Listener {

  companion object {
    private const val TAG = "NewMessageFragmentView"
  }

  /**
   * Kept in the order recipients were added, while chips are inserted at index 0, so the chips
   * appear in reverse order.
   */
  val recipients = mutableListOf<Recipient>()
  lateinit var adapter: ArrayAdapter<Recipient>
  val contrastModeHelper = ServiceLocator.getContrastModeHelper()

  lateinit var viewHolder: Views

  constructor(fragment: NewMessageNavFragment, navDoc: MessageNavDoc, view: View): super(fragment, navDoc, view) {
    viewHolder = Views(view)
  }

  /**
   * Base theming still runs, and a warning is logged afterwards.
   */
  final override fun applyTheme() {
    super.applyTheme()
    AppLogger.warn(TAG, "Trying to use theming, but expected no theming for : ${this::class.java.simpleName}")
  }

  final override fun render() {
    super.render()
  }

  /**
   * Builds a new set on every call by walking the list.
   */
  fun recipientIds(): Set<String> {
    val result = mutableSetOf<String>()

    recipients.forEach {
      result.add(it.id)
    }

    return result
  }

  override fun addRecipient(recipient: Recipient) {
    // The recipient whose id equals the active event's pid is never added as a chip.
    if(recipient.id == AppGraph.eventSession().activeEvent?.pid) {
      return
    }

    // Duplicates are ignored, so each id appears at most once in recipients.
    if(recipientIds().contains(recipient.id)) {
      return
    }


    // Inflated without attaching to the parent; it is placed at index 0 of the inner container
    // further down.
    val chipView = LayoutInflater.from(rootView().context).inflate(R.layout.nav_document_new_message_recipient_chip, viewHolder.autocompleteContainer, false) as ViewGroup
    chipView.findViewById<TextView>(R.id.text).let {
      it.text = recipient.token
      Themer.applyText("", it, NullNode.instance, ContrastModeColor.Foreground1)
    }

    chipView.findViewById<ImageView>(R.id.icon).let {
      it.imageTintList = ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2, -1))
    }

    // Removing a chip gives its recipient back to the suggestions
    chipView.findViewById<View>(R.id.icon).setOnClickListener {
      // The recipient is read from the view's tag, which is set below before the chip becomes
      // visible.
      val removed = chipView.tag as Recipient
      recipients.remove(removed)
      adapter.add(removed)
      viewHolder.autocompleteContainer.container.removeView(chipView)
    }

    // The recipient moves from the adapter into the list, so it is no longer offered as a
    // suggestion while chosen.
    recipients.add(recipient)
    chipView.tag = recipient
    viewHolder.autocompleteContainer.container.addView(chipView, 0)
    adapter.remove(recipient)

    // Clears the typed query once the chip is placed.
    viewHolder.autocompleteContainer.setText("")
  }

  /** Shows how the sending goes (sending, sent) at the bottom of the screen for [duration]. */
  fun showStatus(text: String, duration: Int) {
    Snackbar.make(rootView(), text, duration).show()
  }

  /**
   * Logs the throwable first, then shows a dialog built from the given string key.
   */
  fun showError(t: Throwable) {
    ErrorLogger.log(t)

    ErrorDialogHelper.showErrorDialog(fragment.parentFragmentManager, 1281, "conversation_nav.start_conversation_failed", null, null)
  }

  final override fun getViewHolder(): BaseNavView.ViewHolder {
    return viewHolder
  }

  /**
   * Looks up the scroll view, the autocomplete field and the action edit text by id once, when the
   * presenter is constructed.
   */
  inner class Views(view: View): BaseNavView.ViewHolder(view) {
    val scrollView = view.findViewById<ScrollView>(R.id.newMessageSV)
    val autocompleteContainer = view.findViewById<PrireRoEditText>(R.id.autocompleteContainer)
    val actionEditText = view.findViewById<ActionEditText>(R.id.action_edit_text)
  }
}
