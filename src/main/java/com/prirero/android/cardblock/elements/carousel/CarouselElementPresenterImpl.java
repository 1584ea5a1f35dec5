/*
 * Turns a CarouselElementConfig into calls on the carousel view, filling in defaults wherever a
 * value is missing or out of range. setup is the entry point and runs the steps in a fixed order:
 * title text, size, color and style, then child weight and height, the detail row, the child
 * cards, and the container margin. Each step reads one part of the config and either enables and
 * sets part of the view or disables it. A warning is logged when the title or the children are
 * absent. Colors are parsed through a ThemeHelper that setThemeHelper can replace.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import common.AppLog;

public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

	// Default values

	// 1. Carousel Title
	public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;
	public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#808080";
	public static final TextElementStyleType CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

	// 2. Detail
	public static final String CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT = "#808080";
	public static final int CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT = 14;
	public static final TextElementStyleType CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

	// Default child weight
	public static final double DEFAULT_CHILD_WEIGHT = 0.50;

	// Default container margin
	public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
	public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
	public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
	public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

	private CarouselElementContract.CarouselElementView carouselElementView;
	private ThemeHelper themeHelper = ThemeHelper.getInstance();

	public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView) {
		this.carouselElementView = carouselElementView;
	}

	@Override
	public void setup(CarouselElementConfig config) {

		// A null config fails fast, before any view call is made.
		if (config == null) {
			throw new RuntimeException("Carousel config is NULL!");
		} else {

			// 1. Setup Carousel Title
			setupTitle(config);
			setupTitleSize(config);
			setupTitleColor(config);
			setupTitleTextStyle(config);

			// 2. Setup Carousel Child card size and weight
			setupChildsWeight(config);
			setupChildsHeight(config);

			// 3. Setup Carousel Detail view
			setupDetail(config);

			// 4. Setup Carousel Childrens
			setupChilds(config);

			// 5. Setup Container margin
			setupMargin(config);
		}
	}

	/**
	 * 1. Setup Title
	 */
	public void setupTitle(final CarouselElementConfig config) {

		String title = config.getTitle();

		// Disable the title and log it
		if (title == null || title.isEmpty()) {
			carouselElementView.disableTitle();
			showWarningLog("Block-Card: Carousel title configuration is missing, disable it");
		} else {
			carouselElementView.enableTitle();
			carouselElementView.setTitle(title);
		}


	}

	public void setupTitleSize(final CarouselElementConfig config) {

		Integer titleSize = config.getTitleSize();

		// Null, zero or negative sizes fall back to 18 sp. For example, -3 gives 18, while 22
		// stays 22.
		if (titleSize == null || titleSize <= 0) {
			carouselElementView.setTitleFontSize(CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP);
		} else {
			carouselElementView.setTitleFontSize(titleSize);
		}

	}

	public void setupTitleColor(final CarouselElementConfig config) {

		String titleColor = config.getTitleColor();

		if (titleColor == null || titleColor.isEmpty()) {
			carouselElementView.setTitleColor(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT));
		} else {
			// Non-empty colors go to the ThemeHelper, with the same default gray used for an empty
			// string passed as the second argument.
			carouselElementView.setTitleColor(
					themeHelper.parseColor(titleColor, Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT)));
		}

	}

	public void setupTitleTextStyle(final CarouselElementConfig config) {

		String titleStyle = config.getTitleStyle();


		if (titleStyle == null || titleStyle.isEmpty()) {
			carouselElementView.setTitleFontStyle(CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
		} else {
			// Only null or empty picks BOLD directly. Any other string, known or not, goes to
			// TextElementStyleType.fromString.
			carouselElementView.setTitleFontStyle(TextElementStyleType.fromString(titleStyle));
		}

	}

	/**
	 * 2. Setup Child card size and weight
	 */
	public void setupChildsWeight(final CarouselElementConfig config) {

		Double cardWeight = config.getCardWeight();

		if (cardWeight == null || cardWeight <= 0) {
			carouselElementView.setChildWeight(DEFAULT_CHILD_WEIGHT);
		} else {
			carouselElementView.setChildWeight(cardWeight);
		}

	}

	public void setupChildsHeight(final CarouselElementConfig config) {

		Integer cardHeight = config.getCardHeight();
		// There is no default height. Without a positive value, setChildHeight is never called.
		if (cardHeight != null && cardHeight > 0) {
			carouselElementView.setChildHeight(cardHeight);
		}
	}


	/**
	 * 3. Setup Carousel Detail view
	 */
	public void setupDetail(final CarouselElementConfig config) {
		CarouselElementDetailImpl detail = config.getDetail();
		// With a null detail or one without a label, the whole detail row is hidden, and its
		// color, size, style and action are not read.
		if (detail == null || !detail.isSet()) {
			carouselElementView.disableDetail();
		} else {
			carouselElementView.enableDetail();
			setupDetailLabel(detail);
			setupDetailLabelColor(detail);
			setupDetailLabelSize(detail);
			setupDetailLabelStyle(detail);
			setupDetailAction(detail);
		}
	}

	public void setupDetailLabel(final CarouselElementContract.CarouselDetail detail) {

		if (detail.getLabel() != null && !detail.getLabel().isEmpty()) {
			carouselElementView.setDetailLabel(detail.getLabel());
		}

	}

	public void setupDetailLabelColor(final CarouselElementContract.CarouselDetail detail) {
		// getLabelColor runs up to three times here, and each call performs the detail's runtime
		// check.
		if (detail.getLabelColor() == null || detail.getLabelColor().isEmpty()) {
			carouselElementView.setDetailLabelColor(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT));
		} else {
			carouselElementView.setDetailLabelColor(
					themeHelper.parseColor(detail.getLabelColor(), Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT)));
		}

	}

	public void setupDetailLabelSize(final CarouselElementContract.CarouselDetail detail) {
		// A label size missing from JSON arrives as 0 and picks the 14 sp default. For example, 12
		// stays 12.
		if (detail.getLabelSize() >= 1) {

			carouselElementView.setDetailLabelFontSize(detail.getLabelSize());
		} else {
			carouselElementView.setDetailLabelFontSize(CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT);
		}

	}

	public void setupDetailLabelStyle(final CarouselElementContract.CarouselDetail detail) {
		if (detail.getLabelStyle() == null) {
			carouselElementView.setDetailLabelFontStyle(CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE);
		} else {
			carouselElementView.setDetailLabelFontStyle(detail.getLabelStyle());
		}

	}

	public void setupDetailAction(final CarouselElementContract.CarouselDetail detail) {
		// Without an action, only the action part is disabled, and the label stays enabled.
		if (detail.getDetailAction() == null) {
			carouselElementView.disableDetailAction();
		} else {
			carouselElementView.enableDetailAction();
			carouselElementView.setDetailAction(detail.getDetailAction());
		}

	}

	/**
	 * 4. Setup card childrens
	 */
	public void setupChilds(final CarouselElementConfig config) {

		// Set childrens View
		if (config.getCardBlockInfos() == null || config.getCardBlockInfos().isEmpty()) {
			carouselElementView.disablePagerContainer();
			showWarningLog("Block-Card: Carousel elements configuration is missing, disable it");
		} else {
			carouselElementView.enablePagerContainer();
			carouselElementView.setChilds(config.getCardBlockInfos());

		}
	}

	/**
	 * 5. Setup container margin
	 */
	public void setupMargin(final CarouselElementConfig config) {
		CardElementMargin marginElement = config.getCardElementMargin();

		// Only the missing sides of a given margin are filled, and the config's own object is
		// changed in place. For example, a margin with only left 16 becomes 16, 8, 0 and 8 for
		// left, top, right and bottom.
		if (marginElement != null) {
			if (marginElement.getLeftMargin() == null) {
				marginElement.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
			}
			if (marginElement.getTopMargin() == null) {
				marginElement.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
			}
			if (marginElement.getRightMargin() == null) {
				marginElement.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
			}
			if (marginElement.getBottomMargin() == null) {
				marginElement.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
			}
		} else {
			// With no margin in the config, a new all-default margin is built and is not stored
			// back in the config.
			marginElement = new CardElementMargin();
			marginElement.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
			marginElement.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
			marginElement.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
			marginElement.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
		}

		carouselElementView.setMargin(marginElement);
	}


	public void showWarningLog(String message) {
		AppLog.warn(message);
	}


	// Setter for ThemeHelper
	public void setThemeHelper(ThemeHelper themeHelper) {
		this.themeHelper = themeHelper;
	}
}
