/*
 * Maps each home feed block to its id, returned as Any?.
 */
package com.prirero.android.homefeed

import shared.HomeFeedBlock

object HomeFeedEventMapper : Function1<HomeFeedBlock, Any?> {
    override fun invoke(it: HomeFeedBlock): Any? {
        return it.id
    }
}
