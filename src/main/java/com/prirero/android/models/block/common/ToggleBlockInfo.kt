package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

/** What a toggle shows: title and subtitle, its starting state and whether it is a check box or a switch. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ToggleContent : BlockContent {
    private var titleText: String? = null
    var subtitleText: String? = null
        private set
    var isChecked: Boolean = false
        private set
    var isCheckbox: Boolean = false
        private set

    override fun getTitleText(): String? = titleText
}

/** A toggle block as the backend sends it; its state is sent under the block's input key. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ToggleBlockInfo : BlockInfo<ToggleContent, MultipleActionBlockData<ToggleContent>.Actions>()
