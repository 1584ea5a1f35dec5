/*
 * Click handler that makes the wrapped font picker inspector view show its font list, passing
 * true, on every click.
 */
package app;

import android.view.View;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerClickListener implements View.OnClickListener {
	private FontPickerInspectorView fontPickerView;

	public FontPickerClickListener(FontPickerInspectorView inspectorView) {
		fontPickerView = inspectorView;
	}

	@Override
	public final void onClick(View view) {
		fontPickerView.showFontList(true);
	}
}
