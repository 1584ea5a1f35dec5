/*
 * Renders the string trHelper returns for "feed.post" in the theme helper's text color. Work is
 * skipped when changed masked with 0x51 equals 0x10 and the composer reports skipping.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import androidx.room.RoomDatabase
import o.Composer
import o.TextBlock

internal class WriteAPostBlockContent(private val fragment: HomeFeedComposeFragment) : (RoomDatabase.RemoteActionCompatParcelizer, Composer, Int) -> Unit {
    override fun invoke(parcelizer: RoomDatabase.RemoteActionCompatParcelizer, composer: Composer, changed: Int) {
        if ((changed and 0x51 xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // As in OnCreateViewBlocksContent, the color is shifted into the upper 32 bits of a
            // ULong before Color.create.
            TextBlock.render(fragment.trHelper.value("feed.post"), null, Color.create(
                fragment.themeHelper.textColor().toULong() shl 32), 0L, 
                null, null, null, 0L, null, 
                null, 0L, 0, false, 0, 
                null, null, composer, 0, 64, 65530)
        }
    }
}
