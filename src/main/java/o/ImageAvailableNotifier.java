package o;

/** Declared nowhere in the first commit: tells a listener, on its executor, that the reader has an image (`ProcessingImageReader`). */
final class ImageAvailableNotifier implements Runnable {
    private final ImageReaderProxy reader;
    private final ImageReaderProxy.OnImageAvailableListener listener;

    ImageAvailableNotifier(ImageReaderProxy reader, ImageReaderProxy.OnImageAvailableListener listener) {
        this.reader = reader;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onImageAvailable(reader);
    }
}
