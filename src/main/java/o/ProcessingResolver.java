package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Declared nowhere in the first commit: gives `ProcessingImageReader` the completer of its termination future. */
final class ProcessingResolver implements CallbackToFutureAdapter.Resolver<Void> {
    private final ProcessingImageReader reader;

    ProcessingResolver(ProcessingImageReader reader) {
        this.reader = reader;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) throws Exception {
        return reader.attachCompleter(completer);
    }
}
