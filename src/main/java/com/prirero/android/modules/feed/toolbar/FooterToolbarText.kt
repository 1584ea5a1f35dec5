package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.reckitt.eventapp.R

/**
 * How a feed post's footer draws its script buttons (an icon and a label each): the first button
 * may drop its parent's side padding, and the label may take a color of its own.
 */
open class FooterToolbarText(val context: Context) {
    private var removeLeftParentPadding = false
    private var removeRightParentPadding = false
    private var textColor: Int? = null

    fun setRemoveLeftParentPadding(remove: Boolean) {
        removeLeftParentPadding = remove
    }

    fun setRemoveRightParentPadding(remove: Boolean) {
        removeRightParentPadding = remove
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    /** A new button view for [parent]; the caller fills its icon and label. */
    open fun createButton(parent: ViewGroup): ViewGroup {
        val button = LayoutInflater.from(context).inflate(R.layout.feed_toolbar_action, parent, false) as ViewGroup
        button.setPadding(
            if (removeLeftParentPadding) 0 else button.paddingLeft, button.paddingTop,
            if (removeRightParentPadding) 0 else button.paddingRight, button.paddingBottom
        )
        textColor?.let { button.findViewById<TextView>(R.id.tvActionLabel).setTextColor(it) }
        return button
    }
}

/** A button of the footer's left or right actions row. */
class FooterToolbarAction(context: Context) : FooterToolbarText(context)

/** A labelled button of the footer block above the footer line. */
class FooterToolbarLabel(context: Context) : FooterToolbarText(context)
