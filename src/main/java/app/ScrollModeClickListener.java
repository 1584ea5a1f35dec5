package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollMode;

/** Click on one of ModePickerView's buttons: selects its page transition and tells the view's listener. */
public final class ScrollModeClickListener implements View.OnClickListener {
	private final ModePickerView modePickerView;
	private final PageScrollMode value;

	public ScrollModeClickListener(ModePickerView modePickerView, PageScrollMode value) {
		this.modePickerView = modePickerView;
		this.value = value;
	}

	@Override
	public final void onClick(View view) {
		modePickerView.setScrollModeFromListener(value);
	}
}
