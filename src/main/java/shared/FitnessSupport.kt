package shared

import android.os.Build

/** Whether step counting asks for the activity-recognition permission, which Android 10 (Q) introduced. */
object FitnessSupport {
    @JvmStatic
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
