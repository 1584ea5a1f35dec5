package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import o.CheckBoxView
import o.ToggleSwitchView

/**
 * A yes/no input (block_toggle): a check box or a switch beside the title and subtitle. Its input
 * value is whether it is on.
 */
class ToggleBlockCreator : NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder>() {

    override fun setupBlockView(): BlockCreator<ToggleContent, MultipleActionBlockData<ToggleContent>.Actions, ToggleViewHolder> {
        super.setupBlockView()
        val content = blockContent
        val subtitle = content.subtitleText?.let { optionalRender(it) }
        viewHolder.subtitleView.text = subtitle
        viewHolder.subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewHolder.checkbox.visibility = if (content.isCheckbox) View.VISIBLE else View.GONE
        viewHolder.switch.visibility = if (content.isCheckbox) View.GONE else View.VISIBLE
        // A re-setup after a reload keeps what the user chose.
        if (!viewHolder.isSetUp) {
            viewHolder.button.isChecked = content.isChecked
            viewHolder.isSetUp = true
        }
        return this
    }

    class ToggleViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val checkbox: CheckBoxView = blockView.findViewById(R.id.toggleCheckbox)
        val switch: ToggleSwitchView = blockView.findViewById(R.id.toggleSwitch)
        val subtitleView: TextView = blockView.findViewById(R.id.toggleSubtitle)
        internal var isSetUp = false

        /** The control the block's content chose: the visible one of the two. */
        val button: CompoundButton
            get() = if (checkbox.visibility == View.VISIBLE) checkbox else switch

        override val blockTitleId: Int
            get() = R.id.toggleTitle

        override val inputValue: Any?
            get() = button.isChecked
    }
}
