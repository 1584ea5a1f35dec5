/*
 * Holds the size, corner radius, elevation and flags of a magnifier style as an immutable value
 * with field-by-field equality. Two shared instances exist: Default with unspecified metrics, and
 * TextDefault, which copies Default and differs only in its text flag. That flag changes toString
 * and lets a style pass the SDK check on older platforms.
 */
package o

import android.os.Build

class MagnifierStyle private constructor(
    internal val isTextDefault: Boolean,
    internal val size: Long,
    internal val cornerRadius: Float,
    internal val elevation: Float,
    internal val clippingEnabled: Boolean,
    internal val fishEyeEnabled: Boolean
) {

    private constructor(size: Long, cornerRadius: Float, elevation: Float, clippingEnabled: Boolean, fishEyeEnabled: Boolean) :
        this(false, size, cornerRadius, elevation, clippingEnabled, fishEyeEnabled)

    /** Unspecified size and metrics, clipping enabled, fish-eye disabled. */
    private constructor() : this(
        PackedSize.unspecified(),
        DpValue.unspecified(),
        DpValue.unspecified(),
        true,
        false
    )

    /**
     * Size and dp fields are compared through their helper equality, not with raw ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MagnifierStyle) {
            return false
        }
        if (isTextDefault != other.isTextDefault) {
            return false
        }
        if (!PackedSize.areEqual(size, other.size)) {
            return false
        }
        if (!DpValue.areEqual(cornerRadius, other.cornerRadius)) {
            return false
        }
        if (!DpValue.areEqual(elevation, other.elevation)) {
            return false
        }
        if (clippingEnabled != other.clippingEnabled) {
            return false
        }
        return fishEyeEnabled == other.fishEyeEnabled
    }

    override fun hashCode(): Int {
        // Booleans contribute 1231 or 1237, matching java.lang.Boolean.hashCode, and the fields
        // are combined with multiplier 31 in the same order equals checks them.
        return ((((((if (isTextDefault) 1231 else 1237) * 31 + PackedSize.hash(size)) * 31 + DpValue.hash(cornerRadius)) * 31 + DpValue.hash(elevation)) * 31 + (if (clippingEnabled) 1231 else 1237)) * 31) + (if (fishEyeEnabled) 1231 else 1237)
    }

    override fun toString(): String {
        // TextDefault prints only its name, hiding its copied metrics.
        if (isTextDefault) {
            return "MagnifierStyle.TextDefault"
        }
        return "MagnifierStyle(size=" + PackedSize.describe(size) + ", cornerRadius=" + DpValue.describe(cornerRadius) + ", elevation=" + DpValue.describe(elevation) + ", clippingEnabled=" + clippingEnabled + ", fishEyeEnabled=" + fishEyeEnabled + ')'
    }

    /** Whether this style can be shown by the platform magnifier on the running SDK. */
    fun isPlatformMagnifierSupported(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        // Fish-eye always fails. Below SDK 29 only TextDefault or a style equal to Default passes,
        // so a custom corner radius gives false on SDK 28 and may give true on 29. The equality
        // uses equals, so any style equal to Default qualifies.
        return MagnifierPlatform.isSupported(sdkInt) && !fishEyeEnabled && (isTextDefault || this == Default || sdkInt >= 29)
    }

    companion object {
        /**
         * Default must be declared before TextDefault, because TextDefault reads its fields during
         * initialization.
         */
        private val Default = MagnifierStyle()

        private val TextDefault = MagnifierStyle(
            true,
            Default.size,
            Default.cornerRadius,
            Default.elevation,
            Default.clippingEnabled,
            Default.fishEyeEnabled
        )

        @JvmStatic
        fun textDefault(): MagnifierStyle {
            return TextDefault
        }
    }
}
