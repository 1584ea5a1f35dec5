package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

/** Click on one of ModePickerView's buttons: selects its page layout and tells the view's listener. */
public final class LayoutClickListener implements View.OnClickListener {
	private final ModePickerView modePickerView;
	private final PageLayoutMode value;

	public LayoutClickListener(ModePickerView modePickerView, PageLayoutMode value) {
		this.modePickerView = modePickerView;
		this.value = value;
	}

	@Override
	public final void onClick(View view) {
		modePickerView.setLayoutFromListener(value);
	}
}
