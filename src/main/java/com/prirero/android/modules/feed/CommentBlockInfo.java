package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.CommentContent;

/** A feed block of type block_feed_comment: its CommentContent with several actions. */
public class CommentBlockInfo extends AdjustableSizeBlockInfo<CommentContent> {
}
