// Stand-in: the view-binding lookup helper of the AndroidX view-binding library under its obfuscated
// name (no registry reached here serves androidx.databinding:viewbinding). It hands on to the
// project's o.ViewFinder, which looks a view up below the root's children.
package o;

import android.view.View;

public final class MediaBrowserCompat$ItemReceiver {
    private MediaBrowserCompat$ItemReceiver() {
    }

    public static <T extends View> T AudioAttributesCompatParcelizer(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }
}
