/*
 * Chooses a frame awaiter once per provider instance from the running SDK level, and holds a table
 * of attribute ids with named index constants into it.
 */
package app

import android.os.Build

internal class AwaiterProvider {

    // Choreographer-based awaiter from API 28 on, a fallback awaiter below that.
    val awaiter: Awaiter = if (Build.VERSION.SDK_INT >= 28) ChoreographerAwaiter() else LegacyAwaiter()

    /**
     * The thirteen entries are addressed by the constants below, which together cover each index
     * from 0 through 12 exactly once, so audioAttributesCompat[MEDIA_ITEM] reads entry 10.
     */
    object Styleables {
        // Attribute ids; the constants below are indices into this array.
        val audioAttributesCompat: IntArray = intArrayOf(16843037, 2130969825, 2130969826, 2130969827, 2130969828,
            2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836)
        const val none: Int = 0
        const val three: Int = 3
        const val AUDIO_ATTRIBUTES_IMPL_API26: Int = 4
        const val AUDIO_ATTRIBUTES_IMPL_API21: Int = 5
        const val CUSTOM_ACTION_RESULT_RECEIVER: Int = 6
        const val AUDIO_ATTRIBUTES_IMPL_BASE: Int = 7
        const val ITEM_RECEIVER: Int = 8
        const val MEDIA_DESCRIPTION: Int = 9
        const val MEDIA_ITEM: Int = 10
        const val SEARCH_RESULT_RECEIVER: Int = 11
        const val MEDIA_METADATA: Int = 12
        const val ICON: Int = 1
        const val REMOTE_ACTION: Int = 2
    }
}
