/*
 * Base for behaviours on a TextInputLayout's end icon. The constructor caches the layout, its
 * context, its end icon button and a resource id. By default every type is supported, the icon is
 * not tinted and check changes are ignored.
 */
package o;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconController {
    CheckableImageButton endIconView;
    final int endIconRes;
    Context context;
    TextInputLayout textInputLayout;

    EndIconController(TextInputLayout textInputLayout, int i) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        this.endIconView = textInputLayout.MediaMetadataCompat_2;
        this.endIconRes = i;
    }

    public abstract void initialize();

    public boolean isSupportedType(int i) {
        return true;
    }

    public boolean shouldTintIcon() {
        return false;
    }

    public void onEndIconCheckChanged(boolean z) {
    }
}
