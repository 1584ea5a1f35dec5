package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import o.DelayListener;

/**
 * The main-thread handler that ends a receiver's update delay: its message (what 0) tells the
 * listener that the delay is over.
 */
public final class DelayHandler extends Handler {
    /** The shortest time between two updates of one receiver. */
    public static final long DELAY_INTERVAL_MS = 1000L;

    private final DelayListener listener;

    public DelayHandler(DelayListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onDelayFinished();
    }
}
