/*
 * Shows conversation details with a toolbar save action for renaming the chat. setNavMenu adds a
 * menu item whose action view is a tinted check icon. Tapping it copies the title editor's text
 * into the nav doc, sends the rename action, then hides the keyboard and clears focus.
 * onCreateView builds the details view and a listener that shows or hides the save item, which
 * relies on setNavMenu having set saveDetailsMenuItem first. The view's reload runs in a coroutine
 * bound to the view lifecycle.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.coroutineScope
import com.reckitt.eventapp.R
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.launch
import o.ConversationDetailsNavView
import o.DeviceInfo
import internal.ServiceLocator

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationDetailsNavView>() {

    /**
     * Assigned in setNavMenu, and read by the visibility listener and the click handler, so either
     * firing before setNavMenu would throw.
     */
    private lateinit var saveDetailsMenuItem: MenuItem
    private val contrastModeHelper = ServiceLocator.getContrastModeHelper()

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    override fun setNavMenu() {
        // Requires the toolbar to exist when the base class calls this, because of the !!.
        saveDetailsMenuItem = toolbar!!.menu.add(0, 0, 0, "Save")

        val inflater = LayoutInflater.from(context)
        val customIcon = inflater.inflate(R.layout.toolbar_icon_layout, null)
        val imageView = customIcon.findViewById<ImageView>(R.id.navIcon)

        // Apply the selectable item background for the shading effect on tap
        val outValue = TypedValue()
        // Resolving with true follows the attribute to its resource id, which gives the borderless
        // ripple used as the icon's background.
        requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        customIcon.setBackgroundResource(outValue.resourceId)

        // When contrast mode is on, the icon takes its primary contrast color. Otherwise it uses
        // the theme's navigation_bar.title.font_color, with white as the default.
        val primaryColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.resolveColor(ContrastModeColor.Primary)
        } else {
            ThemeHelper.getInstance().colorOrDefault(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        }
        imageView.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        imageView.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.setActionView(customIcon)

        // Updates chatName locally before sending the rename, so the nav doc already holds the new
        // name when the rename action runs.
        saveDetailsMenuItem.actionView?.setOnClickListener {
            val details = navView
            val chatTitle = details.navHeader.titleEdit.editText.text.toString()
            details.navDoc!!.chatName = chatTitle
            details.rename(details.navDoc!!.actions.renameChatRoom, "chat_name", chatTitle)
            details.navHeader.titleEdit.setText(chatTitle)
            DeviceInfo.hideKeyboard(details.navHeader.titleEdit.context, details.navHeader.titleEdit)
            details.navHeader.titleEdit.clearFocus()
        }
        // Starts hidden and appears only when the details view reports a visibility change.
        saveDetailsMenuItem.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.chat_details_nav_layout) as ViewGroup
        navView = ConversationDetailsNavView(this, navDoc as MessageNavDoc, view)
        navView.saveVisibilityListener = object : ConversationDetailsNavView.DetailsNavListener {
            override fun onSaveVisibilityChanged(showAlways: Boolean) {
                // showAlways forces the item to show. Otherwise only a non-blank title shows it,
                // so "" or "   " keeps it hidden.
                val visible = if (showAlways) {
                    true
                } else {
                    val currentText = navView.navHeader.titleEdit.editText.text.toString()
                    !currentText.isNullOrBlank()
                }
                saveDetailsMenuItem.setVisible(visible)
            }
        }
        // The view lifecycle's scope cancels the reload if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navView.reload()
        }
        return view
    }

    override fun onReloadTriggered() {
        navView.reload()
    }

    /**
     * Adds "/details" to the base view name, which keeps this screen's name apart from the base
     * conversation view's.
     */
    override val viewName: String
        get() = super.viewName + "/details"

    override fun providesOptionsMenu(): Boolean = true

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }
}
