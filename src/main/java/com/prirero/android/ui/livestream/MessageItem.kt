package com.prirero.android.ui.livestream

import java.util.concurrent.atomic.AtomicLong

/**
 * Declared nowhere in the first commit; written from [LiveStreamViewModel] and its extensions: one
 * message the live stream screen shows until it is removed by its [id] (`removeItem`).
 */
data class MessageItem(val text: String, val id: Long = nextId.incrementAndGet()) {
    private companion object {
        val nextId = AtomicLong()
    }
}
