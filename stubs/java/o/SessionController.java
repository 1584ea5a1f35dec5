/*
 * Stand-in: CameraX's camera controller, as far as o/FutureResolverExecutor reads it, under the name it gives it
 * (CameraX is not served; a device: no camera opens here). Its executor runs the camera's tasks.
 */
package o;

import java.util.concurrent.Executor;

public class SessionController {
    public final Executor executor;

    public SessionController(Executor executor) {
        this.executor = executor;
    }
}
