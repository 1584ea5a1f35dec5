/*
 * Stand-in for CameraX's focus-and-metering control (CameraX is not served) under the names
 * ErrorDialogHelper's future resolver gives it: the control's executor, the focus-and-metering
 * request (Listener) and the task that starts it (BitmapUtils). The camera is a device, and there
 * is none: the task fails the request's future as CameraX does for a camera that is not active.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

class ExecutorHolder(@JvmField val executor: Executor)

interface Listener

class BitmapUtils(
    private val holder: ExecutorHolder,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val request: Listener
) : Runnable {
    override fun run() {
        completer.setException(IllegalStateException("Camera is not active."))
    }
}
