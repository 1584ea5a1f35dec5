/*
 * Declares an animation spec whose timing is a fixed delay plus a length, both in milliseconds,
 * and a Builder that holds mutable configuration. Builder fields are public and set directly,
 * apart from the private executor, which only the three-argument constructor sets. The Builder
 * companion gives static helpers: one delegates velocity to VelocitySpec defaults, one turns the
 * two timings into nanoseconds, and one builds a bitmap-loading Single that runs on a chosen
 * scheduler.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.t
import com.pspdfkit.internal.uf
import io.reactivex.internal.operators.single.SingleSubscribeOn
import java.util.concurrent.Executor

/**
 * Implementers supply only the two timings; durationNanos in the companion derives the total from
 * them alone.
 */
interface SizedSpec<V : androidx.compose.animation.core.AnimationVector> : FiniteValueSpec<V> {
    fun delayMillis(): Int

    fun lengthMillis(): Int

    class Builder {

        @JvmField
        var completer: CallbackToFutureAdapter.AudioAttributesCompatParcelizer<Int>? = null

        @JvmField
        var scheduler: HeightController.Listener? = null

        @JvmField
        var enabled: Boolean = false

        @JvmField
        var contentHeight: HeightController? = null

        @JvmField
        var reader: FiniteValueSpec.Reader? = null

        private var executor: Executor? = null

        /**
         * Starts disabled; the no-argument constructor leaves every field null.
         */
        constructor(read1: HeightController, read2: ReaderConfig, executor: Executor) {
            this.enabled = false
            this.contentHeight = read1
            // Wraps the given ReaderConfig in a new FiniteValueSpec.Reader, so reader is non-null
            // after this constructor.
            this.reader = FiniteValueSpec.Reader(read2)
            this.executor = executor
        }

        constructor()

        companion object {
            @JvmStatic
            fun <V : androidx.compose.animation.core.AnimationVector> valueAt(sizedSpec: SizedSpec<V>, initialValue: V, targetValue: V, velocity: V): V {
                // Throws ClassCastException unless sizedSpec also implements VelocitySpec.
                return VelocitySpec.Defaults.endVelocity(sizedSpec as VelocitySpec<V>, initialValue, targetValue, velocity)
            }

            @JvmStatic
            fun <V : androidx.compose.animation.core.AnimationVector> durationNanos(sizedSpec: SizedSpec<V>, initialValue: V, targetValue: V, velocity: V): Long {
                // Values are ignored; delay plus length in milliseconds becomes nanoseconds: 100 +
                // 300 gives 400000000.
                return (sizedSpec.delayMillis() + sizedSpec.lengthMillis()) * 1000000L
            }

            @JvmStatic
            fun loadBitmap(context: Context, uri: Uri): SingleTask<Bitmap> {
                ik.a(context, "context")
                ik.a(uri, "imageUri")
                val single = SingleTask.create(UriBitmapSource(context, uri))
                // The result of uf.u() is cast to t, so a ClassCastException follows if it is
                // another type.
                val taskScheduler = (uf.u() as t).b(10)
                Checks.requireNonNull(taskScheduler, "scheduler is null")
                // Subscribing runs the bitmap decode on the scheduler, not on the caller's thread.
                return Hooks.onAssembly(SingleSubscribeOn(single, taskScheduler))
            }
        }
    }
}
