/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's main-thread scheduler under its
 * obfuscated name; b(Runnable) runs the work on the main thread (at once when already there).
 */
package com.pspdfkit.internal;

import android.os.Handler;
import android.os.Looper;

public final class t implements mp {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** A background scheduler for work of the given priority (o/ThumbnailGridAdapter's thumbnails). */
    public io.reactivex.Scheduler a(int priority) {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    public void b(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }
}
