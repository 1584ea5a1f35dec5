/*
 * Declares float rate, value and duration computations over nanosecond time from start and end
 * values and a fraction. A nested predicate lets a capture matcher test each TotalCaptureResult
 * through a settable result check. Its companion asks the package manager whether an explicit
 * intent for TargetActivity resolves.
 */
package app

import android.content.Context
import android.content.Intent
import android.hardware.camera2.TotalCaptureResult
import android.os.Build

interface FloatValueSpec : ValueSpec<Float> {
    fun endRate(startValue: Float, endValue: Float, fraction: Float): Float

    fun rateAtNanos(timeNanos: Long, startValue: Float, endValue: Float, fraction: Float): Float

    fun valueAtNanos(timeNanos: Long, startValue: Float, endValue: Float, fraction: Float): Float

    fun durationNanos(value: Float, min: Float, max: Float): Long

    /**
     * The field is public and mutable, so the check can be assigned after construction.
     */
    class ResultCheckPredicate(@JvmField var resultCheck: CaptureChecks.ResultCheck?) : CaptureChecks.Matcher.Predicate {
        internal constructor() : this(null)

        /**
         * Throws NullPointerException while resultCheck is null, as after the no-argument
         * constructor.
         */
        override fun matches(result: TotalCaptureResult): Boolean = resultCheck!!.check(result)
        companion object {
            // False when no activity resolves the intent; the miss is reported first.
            @Deprecated("")
            @JvmStatic
            fun canResolveActivity(context: Context) = run {
                // Below Jelly Bean the result is false with no query and no report.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) false else {
                    Intent(context, TargetActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }.run {
                        context.packageManager.queryIntentActivities(this, 0).size != 0
                    }.also {
                        if (!it) {
                            Reporter.record()
                            Reporter.flush()
                        }
                    }
                }
            }
        }
    }
}
