/*
 * A plain Switch subclass whose two constructors pass straight through, so it can be built in code
 * or inflated from XML.
 */
package app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** ModePickerView's screen-awake switch. */
public class ModePickerSwitch extends Switch {
	public ModePickerSwitch(Context context) {
		super(context);
	}

	public ModePickerSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
