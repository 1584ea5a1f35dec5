package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

/** What a list header shows: its title template and a subtitle. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ListHeaderContent : BlockContent {
    private var titleText: String? = null
    var subtitle: String? = null
        private set

    override fun getTitleText(): String? = titleText
}

/** A list header block as the backend sends it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ListHeaderBlockInfo : BlockInfo<ListHeaderContent, MultipleActionBlockData<ListHeaderContent>.Actions>()
