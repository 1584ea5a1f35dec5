package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.TopicContent;

/** A feed block of type block_feed_topic: its TopicContent with several actions. */
public class TopicBlockInfo extends AdjustableSizeBlockInfo<TopicContent> {
}
