package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LoadingDispatcher {
    private boolean isLoading = false;
    private final Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback());

    // Runs the loader right away unless a load is already in progress or posting was requested,
    // in which case it is handed to the main thread.
    final void dispatch(final Loader<?> loader, boolean postToMainThread) {
        // The lock is reentrant, so a load() that calls dispatch() again on the same thread finds
        // isLoading set and is posted instead of nested.
        synchronized (this) {
            if (this.isLoading || postToMainThread) {
                // Message code 1 is the only one HandlerCallback runs.
                this.handler.obtainMessage(1, loader).sendToTarget();
            } else {
                this.isLoading = true;
                loader.load();
                this.isLoading = false;
            }
        }
    }

    static final class HandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(final Message message) {
            // Returning false lets the Handler fall through to its own handleMessage.
            if (message.what != 1) {
                return false;
            }
            ((Loader) message.obj).load();
            return true;
        }
    }
}
