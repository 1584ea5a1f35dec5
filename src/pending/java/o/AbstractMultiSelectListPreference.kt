/*
 * Bundles a MotionEvent with its pointer list, exposed as fields, and a private uptime.
 */
package o

import android.view.MotionEvent

class AbstractMultiSelectListPreference(uptime: Long,
                                        @JvmField val pointers: List<ElevationRamp>,
                                        @JvmField val motionEvent: MotionEvent) {
    private val uptime: Long = uptime

}
