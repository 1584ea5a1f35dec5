/*
 * Immutable description of one share destination: the app package, its display label, its icon and
 * the share action to perform. Each argument is passed to ik.a with its name before any field is
 * set.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;

public class ShareTarget {

    public final String packageName;
    public final String label;
    public final Drawable icon;
    public final ShareAction shareAction;

    public ShareTarget(String packageName, String label, Drawable icon, ShareAction shareAction) {
        ik.a((Object)packageName, "packageName");
        ik.a((Object)label, "label");
        ik.a(icon, "icon");
        ik.a(shareAction, "shareAction");
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.shareAction = shareAction;
    }
}
