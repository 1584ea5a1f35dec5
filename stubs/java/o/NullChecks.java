/*
 * Stand-in for RxJava's null check under the name o/ThumbnailGridAdapter calls: hands on to ObjectHelper.
 */
package o;

import io.reactivex.internal.functions.ObjectHelper;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T requireNonNull(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
