package app;

import android.widget.CompoundButton;

/** ModePickerView's screen-awake switch: tells the view's listener whether the screen stays on. */
public final class ScreenAwakeListener implements CompoundButton.OnCheckedChangeListener {
	private final ModePickerView modePickerView;

	public ScreenAwakeListener(ModePickerView modePickerView) {
		this.modePickerView = modePickerView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		modePickerView.setScreenAwakeFromListener(isChecked);
	}
}
