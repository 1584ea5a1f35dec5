package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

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
