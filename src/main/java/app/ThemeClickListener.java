package app;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

/** Click on one of ModePickerView's buttons: selects its theme and tells the view's listener. */
public final class ThemeClickListener implements View.OnClickListener {
	private final ModePickerView modePickerView;
	private final ThemeMode value;

	public ThemeClickListener(ModePickerView modePickerView, ThemeMode value) {
		this.modePickerView = modePickerView;
		this.value = value;
	}

	@Override
	public final void onClick(View view) {
		modePickerView.setThemeModeFromListener(value);
	}
}
