/*
 * Extends AppScriptButton with the step that turns its icon, label and selected state into a
 * footer toolbar view, with taps handled by AppScriptButtonClickListener.
 */
package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.models.block.BlockCreator.BlockViewHolder
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.reckitt.eventapp.R
import common.ImageLoader

/**
 * Adds this button to a feed post's footer [container], drawn by [footerToolbarText]; a tap runs
 * its script and hands the answer to [listener].
 */
fun AppScriptButton.addAction(
    container: ViewGroup?,
    viewHolder: BlockViewHolder?,
    blockInfo: BlockInfo<*, *>?,
    listener: AppScriptButtonClickListener.OnResult?,
    footerToolbarText: FooterToolbarText?
) {
    // Without a container, or a toolbar to draw the button, nothing is added.
    if (container == null || footerToolbarText == null) return
    val button = footerToolbarText.createButton(container)
    button.findViewById<ImageView>(R.id.ivActionIcon).let { icon ->
        if (TextUtils.isEmpty(iconUrl)) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            ImageLoader.loadImage(iconUrl, icon, null)
        }
    }
    button.findViewById<TextView>(R.id.tvActionLabel).let { text ->
        text.visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
        text.text = label
    }
    button.isSelected = isSelected
    // The click listener gets this button, whose action is the button itself, together with the
    // block, view holder and result listener.
    button.setOnClickListener(AppScriptButtonClickListener(null, blockInfo, this, viewHolder, listener))
    container.addView(button)
}
