package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The switch a toggle block shows in its switch style (block_toggle). */
public class ToggleSwitchView extends SwitchCompat {
    public ToggleSwitchView(Context context) {
        super(context);
    }

    public ToggleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
