/*
 * Inflates a layout holding an icon and a label into a RelativeLayout, then styles both from theme
 * attributes: activated state, a tint color list with a fallback color resource, an optional icon
 * drawable and optional text. Every constructor hands its styled attributes to initAttributes,
 * which recycles them when done. The tint chosen there is kept and reused by setIcon, and
 * setEnabled forwards the enabled state to both children.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

public class IconLabelView extends RelativeLayout {
    private ColorStateList tintColor;
    ImageView icon;
    private TextView label;

    public IconLabelView(Context context) {
        super(context, null, 2130969718);
        // Without an AttributeSet only theme values apply to the attributes.
        initAttributes(context.getTheme().obtainStyledAttributes(LibraryResources.Styleable.iconLabelAttrs));
    }

    private void initAttributes(TypedArray typedArray) {
        // Inflation must come before findViewById, which looks up the icon and label among the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(2131624344, this, true);
        this.icon = (ImageView) findViewById(com.reckitt.eventapp.R.id.pspdf__icon);
        this.label = (TextView) findViewById(com.reckitt.eventapp.R.id.pspdf__label);
        setFocusable(true);
        int activatedIndex = LibraryResources.Styleable.iconLabelActivated;
        setActivated(typedArray.getBoolean(0, false));
        int tintIndex = LibraryResources.Styleable.iconLabelTint;
        ColorStateList colorStateList = typedArray.getColorStateList(2);
        // Without a tint attribute the color comes from a fixed color resource instead.
        if (colorStateList != null) {
            this.tintColor = colorStateList;
        } else {
            this.tintColor = ColorResolver.getColorStateList(getContext(), 2131100025);
        }
        int iconIndex = LibraryResources.Styleable.iconLabelIcon;
        int resourceId = typedArray.getResourceId(1, -1);
        // -1 is the default passed to getResourceId and marks that no icon attribute was given;
        // the ImageView is then left as inflated.
        if (resourceId != -1) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), resourceId);
            if (drawable != null) {
                // Tint a wrapped copy so the shared drawable stays untouched.
                drawable.mutate();
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrappedDrawable, this.tintColor);
                this.icon.setImageDrawable(wrappedDrawable);
            }
        }
        this.label.setTextColor(this.tintColor);
        CharSequence text = typedArray.getText(LibraryResources.Styleable.iconLabelText);
        if (text != null) {
            this.label.setText(text);
        }
        // recycle must stay last, since the TypedArray cannot be read after it.
        typedArray.recycle();
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        // Children follow the parent's enabled state so their state-dependent tint colors change
        // with it.
        this.icon.setEnabled(enabled);
        this.label.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setIcon(Drawable drawable) {
        // Tints like initAttributes, using the tint resolved at construction; the drawable must be
        // non-null.
        drawable.mutate();
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, this.tintColor);
        this.icon.setImageDrawable(wrappedDrawable);
    }

    public IconLabelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 2130969718);
        initAttributes(context.getTheme().obtainStyledAttributes(attributeSet, LibraryResources.Styleable.iconLabelAttrs, 2130969718, 0));
    }

    public IconLabelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context.getTheme().obtainStyledAttributes(attributeSet, LibraryResources.Styleable.iconLabelAttrs, defStyleAttr, 0));
    }
}
