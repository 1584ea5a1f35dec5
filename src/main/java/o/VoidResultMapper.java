package o;

import com.google.common.base.Function;

/** Declared nowhere in the first commit: maps the released surface's result to the reader's termination (`ProcessingImageReader`). */
final class VoidResultMapper implements Function<Void, Void> {
    @Override
    public Void apply(Void input) {
        return null;
    }
}
