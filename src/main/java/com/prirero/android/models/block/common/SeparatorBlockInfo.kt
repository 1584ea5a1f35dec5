package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

/** A separator's content: it shows no text. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SeparatorContent : BlockContent {
    override fun getTitleText(): String? = null
}

/** A separator block as the backend sends it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SeparatorBlockInfo : BlockInfo<SeparatorContent, MultipleActionBlockData<SeparatorContent>.Actions>()
