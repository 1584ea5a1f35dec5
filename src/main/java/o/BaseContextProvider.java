/*
 * Lazily caches an Android Context for subclasses; the RumCallback methods stay abstract.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

public abstract class BaseContextProvider implements RumCallback {

    private Context context;

    public final Context getContext() {
        // Fetches only while nothing is cached, and throws if the lookup also gives null.
        if (context == null && (context = uf.e()) == null) {
            throw new IllegalStateException("PSPDFKit has not been initialized yet!");
        }

        return context;
    }
}
