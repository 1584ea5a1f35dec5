package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One choice of ModePickerView: an icon (its {@code android:src}) that shows, through its activated
 * state, whether the choice is selected.
 */
public class ModePickerButton extends LinearLayout {
	public ImageView iconView;

	public ModePickerButton(Context context) {
		this(context, null);
	}

	public ModePickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setClickable(true);
		iconView = new ImageView(context);
		iconView.setDuplicateParentStateEnabled(true);
		if (attrs != null) {
			int icon = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
			if (icon != 0) {
				iconView.setImageDrawable(ColorResolver.getDrawable(context, icon));
			}
		}
		addView(iconView);
	}

	public void setIcon(Drawable icon) {
		iconView.setImageDrawable(icon);
	}
}
