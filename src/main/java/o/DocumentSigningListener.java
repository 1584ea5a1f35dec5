/*
 * Callbacks reporting a signed document's Uri, a signing error, or cancellation.
 */
package o;

import android.net.Uri;

public interface DocumentSigningListener {
    void onDocumentSigned(Uri uri);

    void onDocumentSigningError(Throwable throwable);

    void onSigningCancelled();
}
