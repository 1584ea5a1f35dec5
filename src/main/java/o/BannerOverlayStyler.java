/*
 * Styles banner rows on top of the base row styler: it loads the row image when one is set, then
 * sets the overlay's opacity and the circular border colour from the styler's metadata, or from
 * the contrast palette in contrast mode.
 */
package o;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import common.ImageLoader;
import internal.ServiceLocator;

public final class BannerOverlayStyler extends BaseRowStyler {

	private final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();

	@Override public void bindImage(BannerHolder.Views views, BaseRowInfo rowInfo) {

		super.bindImage(views, rowInfo);

		if (!TextUtils.isEmpty(rowInfo.img)) {
			ImageLoader.load(rowInfo.img, views.imageView, null);
		}
	}

	/**
	 * Apply Banner overlay styling specifics: overlay transparency and border color.
	 *
	 * @param views   Views of the banner row
	 * @param rowInfo Banner row info
	 */
	@Override public void bindOverlay(BannerHolder.Views views, BaseRowInfo rowInfo) {

		super.bindOverlay(views, rowInfo);

		//Apply Banner Overlay Transparency
		if (!TextUtils.isEmpty(rowInfo.img)) {
			if (metadata().has("banner_overlay_alpha")) {
				final int alphaPercent = metadata().get("banner_overlay_alpha").asInt();
				// The metadata value is a percentage, so 40 gives an alpha of 0.4; without the key
				// the overlay falls back to 0.2.
				views.overlayView.setAlpha(alphaPercent / 100f);
			} else {
				views.overlayView.setAlpha(0.2f);
			}
		} else {
			// With no image there is nothing to dim, so the overlay is made fully transparent.
			views.overlayView.setAlpha(0f);
		}

		// Opaque white is used when the metadata has no background colour key.
		final String backgroundHexColor = metadata().has("background_color") ? metadata().get("background_color").asText("#ffffffff") : "#ffffffff";

		// Any appearance other than Default counts as contrast mode and takes Background4 in place
		// of the metadata colour.
		final boolean isContrastMode = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
		final int segmentColor = isContrastMode
				? contrastModeHelper.resolveColor(ContrastModeColor.Background4, -1)
				: ThemeHelper.getInstance().parseColor(backgroundHexColor);

		// Get color for circular border
		final ColorStateList strokeColorStateList = ColorStateList.valueOf(segmentColor);

		// The border view is cast directly, so it must be a CircleImageView or this throws a
		// ClassCastException.
		final CircleImageView circleImageView = ((CircleImageView) views.borderView);
		circleImageView.setBorderColor(strokeColorStateList);
	}
}
