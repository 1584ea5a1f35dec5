package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.InlineContent;

/** A feed block of type block_feed_reply: its InlineContent with several actions. */
public class InlineBlockInfo extends AdjustableSizeBlockInfo<InlineContent> {
}
