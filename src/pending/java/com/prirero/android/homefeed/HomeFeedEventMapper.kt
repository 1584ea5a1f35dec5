package com.prirero.android.homefeed

import shared.FeedEntry

object HomeFeedEventMapper : Function1<FeedEntry, Any?> {
    /**
     * The entry's key serves as the identity of each feed item.
     */
    override fun invoke(it: FeedEntry): Any? {
        return it.getKey()
    }
}
