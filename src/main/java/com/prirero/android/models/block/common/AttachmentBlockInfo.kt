package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

/**
 * What an attachment block shows: the picked picture or video at [url] (none yet: the gallery and
 * camera tiles with their icons), the longest video it takes in seconds, the MIME types it takes,
 * and the remove button's labels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AttachmentContent : BlockContent {
    private var titleText: String? = null
    var url: String? = null
    var galleryIconUrl: String = ""
    var cameraIconUrl: String = ""
    var videoMaxLength: Int = 0
    var supportedTypes: ArrayList<String>? = null
    var removeLabel: String = ""
    var removePhotoLabel: String = ""
    var removeVideoLabel: String = ""

    override fun getTitleText(): String? = titleText
}

/** An attachment block as the backend sends it; the picked media is sent under the block's input key. */
@JsonIgnoreProperties(ignoreUnknown = true)
class AttachmentBlockInfo : BlockInfo<AttachmentContent, MultipleActionBlockData<AttachmentContent>.Actions>()
