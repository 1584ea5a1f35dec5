package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

public class LifecycleAwait {
    @JvmField
    public var counter: Int = 0
    @JvmField
    public var slots: Array<Any?> = arrayOfNulls(4)
    @JvmField
    public var flags: IntArray = IntArray(4)

    public companion object {
        /** Suspends until the observer gets onCreate; the observer is removed again in every case. */
        @JvmStatic
        public suspend fun awaitLifecycleEvent(lifecycle: Lifecycle) {
            // Declared outside the suspending block so the finally step can still reach it after
            // resume, cancellation or an exception.
            var observer: LifecycleObserverCallbacks? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    observer = object :
                        LifecycleObserverCallbacks {
                        override fun onCreate(owner: FragmentLifecycleOwner) {
                            cont.resume(Unit)
                        }

                        // Only onCreate ends the wait; the other callbacks deliberately do
                        // nothing.
                        override fun onStart(owner: FragmentLifecycleOwner) {

                        }

                        override fun onResume(owner: FragmentLifecycleOwner) {

                        }

                        override fun onPause(owner: FragmentLifecycleOwner) {

                        }

                        override fun onStop(owner: FragmentLifecycleOwner) {

                        }

                        override fun onDestroy(owner: FragmentLifecycleOwner) {

                        }
                    }
                    // The coroutine stays suspended from here until onCreate resumes it.
                    lifecycle.addObserver(observer!!)
                }
            } finally {
                // Runs on normal resume and on cancellation alike.
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
