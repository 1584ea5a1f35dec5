package shared

import o.Enableable

/**
 * Switches of features still being rolled out. Nothing in this build turns one on, so each is off.
 */
object FeatureFlags {
    /** Whether "blocks_list_nav" documents open the Compose home feed instead of the blocks list. */
    @JvmField
    val composeBlocksFlag: Lazy<Enableable> = lazy { Enableable { false } }

    /** Whether template times move between the event's time zone and the device's ("todevicets", "toeventts"). */
    @JvmField
    val adjustTimeZoneFlag: Lazy<Enableable> = lazy { Enableable { false } }

    @JvmStatic
    fun shouldAdjustTimeZone(): Boolean = adjustTimeZoneFlag.value.isEnabled()
}
