package shared

import o.Enableable

/**
 * Switches of features still being rolled out. Nothing in this build turns one on, so each is off.
 */
object FeatureFlags {
    /** Whether "blocks_list_nav" documents open the Compose home feed instead of the blocks list. */
    @JvmField
    val composeBlocksFlag: Lazy<Enableable> = lazy { Enableable { false } }
}
