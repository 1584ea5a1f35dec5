/*
 * Static wrappers over Android's Trace; each beginSection call needs a matching endSection call.
 */
package o;

import android.os.Trace;

public final class TraceHelper {
    public static void beginSection(String str) {
        Trace.beginSection(str);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
