package com.prirero.android.models.block.common

import android.view.ViewGroup
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import o.HintEditText

/** What an edit-text block shows: its title as the field's hint and the text it starts with. */
@JsonIgnoreProperties(ignoreUnknown = true)
class HintEditTextContent : BlockContent {
    private var titleText: String? = null
    var text: String? = null
        private set

    override fun getTitleText(): String? = titleText
}

/** An edit-text block as the backend sends it; its text is sent under the block's input key. */
@JsonIgnoreProperties(ignoreUnknown = true)
class HintEditTextBlockInfo : BlockInfo<HintEditTextContent, MultipleActionBlockData<HintEditTextContent>.Actions>()

/**
 * A text input (block_hint_edit_text): the field shows the block's title as its hint and starts
 * with the content's text. Its input value is what the field holds.
 */
class HintEditTextBlockCreator : NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    override fun setupBlockView(): BlockCreator<HintEditTextContent, MultipleActionBlockData<HintEditTextContent>.Actions, HintEditTextViewHolder> {
        super.setupBlockView()
        val content = getBlockContent()!!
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

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val editText: HintEditText = blockView.findViewById(R.id.editText)
        val editTextInput: TextInputLayout = blockView.findViewById(R.id.editTextInput)

        override val inputValue: Any?
            get() = editText.text?.toString()
    }
}
