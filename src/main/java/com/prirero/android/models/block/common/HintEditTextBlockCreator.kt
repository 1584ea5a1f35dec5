package com.prirero.android.models.block.common

import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import o.DeviceInfo
import o.HintEditText

/**
 * A text input (block_hint_edit_text): the field shows the block's title as its hint and starts
 * with the content's text. Its input value is what the field holds.
 */
class HintEditTextBlockCreator : NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    override fun setupBlockView(): BlockCreator<HintEditTextContent, MultipleActionBlockData<HintEditTextContent>.Actions, HintEditTextViewHolder> {
        super.setupBlockView()
        val content = blockContent
        viewHolder.editText.hint = content.titleText?.let { optionalRender(it) }
        // A re-setup after a reload keeps what the user typed.
        if (viewHolder.editText.text.isNullOrEmpty() && content.text != null) {
            viewHolder.editText.setText(optionalRender(content.text!!))
        }
        return this
    }

    // A field is not a button: the block's action does not run on a tap.
    override fun setupActions(): BlockCreator<HintEditTextContent, MultipleActionBlockData<HintEditTextContent>.Actions, HintEditTextViewHolder> {
        return this
    }

    /** Focuses the field and opens the soft keyboard on it (a screen's only text field gets it at once). */
    fun focusEditTextAndShowSoftKeyboard() {
        viewHolder.editText.requestFocus()
        DeviceInfo.showKeyboard(viewHolder.editText.context, viewHolder.editText)
    }

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val editText: HintEditText = blockView.findViewById(R.id.editText)
        val editTextInput: TextInputLayout = blockView.findViewById(R.id.editTextInput)

        override val inputValue: Any?
            get() = editText.text?.toString()
    }
}
