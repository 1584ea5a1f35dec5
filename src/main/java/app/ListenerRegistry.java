package app;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Declared nowhere in the first commit: the listeners that `CameraUseCaseController` registers, each with a
 * flag that is cleared when it is removed, over the device's orientation detector, which is disabled once the
 * last listener has gone (`CameraUseCaseController.release`).
 */
public final class ListenerRegistry {
    public final Object lock = new Object();
    public final Map<Listener, Entry> listeners = new HashMap<>();
    public final OrientationEventListener detector;

    public ListenerRegistry(Context context) {
        detector = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
            }
        };
    }

    public interface Listener {
    }

    /** A registered listener: active until it is removed. */
    public static final class Entry {
        public final AtomicBoolean active = new AtomicBoolean(true);
    }
}
