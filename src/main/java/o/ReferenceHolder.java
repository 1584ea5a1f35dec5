package o;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Declared nowhere in the first commit: what o/ReflectiveCloseable holds: a reference it sets on opening and clears on closing,
 * and the holder's reaction to the closing.
 */
abstract class ReferenceHolder {
    private final AtomicReference<Object> reference = new AtomicReference<>();

    static AtomicReference<Object> referenceOf(ReferenceHolder holder) {
        return holder.reference;
    }

    abstract void onClosed();
}
