/*
 * An end icon handler, created with mode 0, whose reset clears the layout's end icon click
 * listener, drawable and content description.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

public final class NoEndIconHandler extends EndIconHandler {
    public NoEndIconHandler(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override // o.EndIconHandler
    final void resetEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
