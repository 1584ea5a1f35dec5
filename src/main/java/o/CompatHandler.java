package o;

import android.os.Handler;
import android.os.HandlerThread;

/** The one background handler that the camera manager's platform callbacks run on (`CameraManagerCompat.from`). */
public final class CompatHandler {
    private static Handler handler;

    private CompatHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("CameraManagerCompat");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
