package o;

/** Declared nowhere in the first commit: hands a processing error to `ProcessingImageReader`'s error callback. */
final class ErrorNotifier {
    private ErrorNotifier() {
    }

    static final class Task implements Runnable {
        private final ProcessingImageReader.ErrorCallback callback;
        private final Throwable error;

        Task(ProcessingImageReader.ErrorCallback callback, Throwable error) {
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void run() {
            callback.onError(error.getMessage(), error);
        }
    }
}
