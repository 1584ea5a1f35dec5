package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Declared nowhere in the first commit: `ProcessingImageReader`'s last step once its surface is released. */
final class ProcessingTasks {
    private ProcessingTasks() {
    }

    /** Drops the pending work and completes the reader's termination future. */
    static final class CloseRunnable implements Runnable {
        private final ProcessingImageReader reader;
        private final CallbackToFutureAdapter.Completer<Void> completer;

        CloseRunnable(ProcessingImageReader reader, CallbackToFutureAdapter.Completer<Void> completer) {
            this.reader = reader;
            this.completer = completer;
        }

        @Override
        public void run() {
            reader.cancelPendingActions();
            if (completer != null) {
                completer.set(null);
            }
        }
    }
}
