/*
 * Stand-in: CameraX's update of the capture session's config from the attached use cases, under the name
 * o/FutureResolverExecutor gives it (CameraX is not served; a device: no capture session opens here, so there is
 * no config to update); the update is done once it has run on the controller's executor.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class UpdateSessionConfigTask implements Runnable {
    private final CallbackToFutureAdapter.Completer<Object> completer;

    @SuppressWarnings("unchecked")
    public UpdateSessionConfigTask(SessionController controller, CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
