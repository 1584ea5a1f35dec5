/*
 * Wraps a context and an image URI as a Callable, so the load runs on whatever executor the task
 * is submitted to. call first passes each value to ik.a with a label, then returns m4.a.a's result
 * for the pair, and it can throw IOException.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m4;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable {
    private Context context;
    private Uri uri;

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        ik.a(this.context, "context");
        ik.a(this.uri, "imageUri");
        return m4.a.a(this.context, this.uri);
    }

    public ImageLoadTask(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
