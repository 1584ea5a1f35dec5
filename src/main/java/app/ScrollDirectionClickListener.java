package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

/** Click on one of ModePickerView's buttons: selects its scroll direction and tells the view's listener. */
public final class ScrollDirectionClickListener implements View.OnClickListener {
	private final ModePickerView modePickerView;
	private final PageScrollDirection value;

	public ScrollDirectionClickListener(ModePickerView modePickerView, PageScrollDirection value) {
		this.modePickerView = modePickerView;
		this.value = value;
	}

	@Override
	public final void onClick(View view) {
		modePickerView.setScrollDirectionFromListener(value);
	}
}
