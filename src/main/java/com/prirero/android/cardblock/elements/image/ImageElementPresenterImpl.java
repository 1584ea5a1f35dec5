/*
 * Maps an image element config onto the view in a fixed order: image, title, subtitle, strip
 * colour, then margin. Each step reads only its own fields, so no step depends on another's
 * result. A missing URL hides the image and logs an error, but the sizes and corner radius are
 * still set. A missing title or subtitle hides that text and skips its font setters. Colours go
 * through ThemeHelper with a white or black fallback.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import common.ErrorLogger;

/**
 * Presenter that turns an ImageElementConfig into view setter calls, as the text and carousel
 * presenters do: a missing or invalid field falls back to a default (the sizes and overlay
 * defaults are ours: the card data gives none), only a null config throws.
 */
public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {
    /**
     * Dp and sp defaults used when the config gives no positive value; the margin defaults apply
     * to each missing side separately.
     */
    public static final int IMAGE_DEFAULT_WIDTH_DP = 320;
    public static final int IMAGE_DEFAULT_HEIGHT_DP = 180;
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final String TEXT_DEFAULT_COLOR = "#ffffff";
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final TextElementStyleType SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String OVERLAY_DEFAULT_COLOR = "#000000";
    public static final double OVERLAY_DEFAULT_OPACITY = 0.5;
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    /**
     * Set once; every setup call on this presenter drives this same view.
     */
    private final ImageElementContract.ImageElementView imageElementView;
    /**
     * The shared ThemeHelper instance, used here only to parse colour strings from the config.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
    }

    @Override
    public void setup(ImageElementConfig config) {
        // A null config is the only case that fails; every other missing field gets a default.
        if (config == null) {
            throw new RuntimeException("Image element config is NULL!");
        }
        setupImage(config);
        setupOverlayTitle(config);
        setupOverlaySubtitle(config);
        setupOverlayColor(config);
        setupMargin(config);
    }

    public void setupImage(ImageElementConfig config) {
        String url = config.getUrl();
        if (url == null || url.isEmpty()) {
            imageElementView.disableImage();
            ErrorLogger.log("Block-Card: Image url configuration is missing, disable it");
        } else {
            imageElementView.enableImage();
            imageElementView.setImageSrc(url);
        }
        // Width and height are set even when the image is disabled; for example, a width of 0 or
        // -5 both become 320.
        imageElementView.setImageWidth(positiveOr(config.getWidth(), IMAGE_DEFAULT_WIDTH_DP));
        imageElementView.setImageHeight(positiveOr(config.getHeight(), IMAGE_DEFAULT_HEIGHT_DP));
        // 0 keeps the width and the crop; a positive max width fits the whole image in it.
        imageElementView.setImageMaxWidth(positiveOr(config.getMaxWidth(), 0));
        imageElementView.setImageCornerRadius(positiveOr(config.getCornerRadius(), 0));
    }

    public void setupOverlayTitle(ImageElementConfig config) {
        String title = config.getTitle();
        // An empty title counts as missing. The early return skips the font setters, so a hidden
        // title keeps whatever font values the view already held.
        if (title == null || title.isEmpty()) {
            imageElementView.disableOverlayTitle();
            return;
        }
        imageElementView.enableOverlayTitle();
        imageElementView.setOverlayTitle(title);
        imageElementView.setOverlayTitleFontSize(positiveOr(config.getTitleSize(), TITLE_DEFAULT_FONT_SIZE_SP));
        // White is the fallback when the colour string is null or empty, and it is also the
        // fallback handed to ThemeHelper otherwise.
        imageElementView.setOverlayTitleFontColor(color(config.getTitleColor(), TEXT_DEFAULT_COLOR));
        // A non-empty but unknown style name becomes NORMAL through fromString, not the BOLD
        // default.
        imageElementView.setOverlayTitleFontStyle(style(config.getTitleStyle(), TITLE_DEFAULT_FONT_STYLE));
        // The view treats 0 as no line limit.
        imageElementView.setOverlayTitleMaxNumOfLines(positiveOr(config.getTitleMaxLines(), 0));
    }

    public void setupOverlaySubtitle(ImageElementConfig config) {
        String subtitle = config.getSubtitle();
        // Follows the same rules as the title, except that no line limit is set for the subtitle.
        if (subtitle == null || subtitle.isEmpty()) {
            imageElementView.disableOverlaySubtitle();
            return;
        }
        imageElementView.enableOverlaySubtitle();
        imageElementView.setOverlaySubtitle(subtitle);
        imageElementView.setOverlaySubtitleFontSize(positiveOr(config.getSubtitleSize(), SUBTITLE_DEFAULT_FONT_SIZE_SP));
        imageElementView.setOverlaySubtitleFontColor(color(config.getSubtitleColor(), TEXT_DEFAULT_COLOR));
        imageElementView.setOverlaySubtitleFontStyle(style(config.getSubtitleStyle(), SUBTITLE_DEFAULT_FONT_STYLE));
    }

    /** The strip's colour with the opacity (0 to 1) as its alpha. */
    public void setupOverlayColor(ImageElementConfig config) {
        int rgb = color(config.getOverlayColor(), OVERLAY_DEFAULT_COLOR);
        Double opacity = config.getOverlayOpacity();
        // An out-of-range opacity such as 1.2 or -0.1 is replaced by 0.5, not clamped to the
        // nearest bound.
        if (opacity == null || opacity < 0 || opacity > 1) {
            opacity = OVERLAY_DEFAULT_OPACITY;
        }
        // Alpha is the opacity scaled to 0..255 and rounded: 0.5 gives 127.5, which rounds to 128,
        // and 1 gives 255. Only the red, green and blue parts of the parsed colour are kept, so
        // any alpha in the colour string is dropped.
        imageElementView.setOverlayColorAndOpacity(
                Color.argb((int) Math.round(opacity * 255), Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
    }

    /** Only the missing sides get defaults; the config's own margin object is changed in place. */
    public void setupMargin(ImageElementConfig config) {
        CardElementMargin margin = config.getCardElementMargin();
        if (margin == null) {
            // A fresh margin gets all four defaults: 0 dp left and right, 8 dp top and bottom.
            margin = new CardElementMargin();
        }
        // A side explicitly set to zero is kept; only null sides are filled.
        if (margin.getLeftMargin() == null) margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
        if (margin.getTopMargin() == null) margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
        if (margin.getRightMargin() == null) margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
        if (margin.getBottomMargin() == null) margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        imageElementView.setMargin(margin);
    }

    /**
     * Treats null, zero and negative values alike; for example, positiveOr(-3, 18) returns 18.
     */
    private static int positiveOr(Integer value, int fallback) {
        return value != null && value > 0 ? value : fallback;
    }

    /**
     * A null or empty value skips ThemeHelper and parses the #rrggbb fallback directly with
     * Color.parseColor.
     */
    private int color(String value, String fallback) {
        return value == null || value.isEmpty() ? Color.parseColor(fallback)
                : themeHelper.parseColor(value, Color.parseColor(fallback));
    }

    /**
     * A null or empty value gives the caller's default; any other string goes to fromString.
     */
    private static TextElementStyleType style(String value, TextElementStyleType fallback) {
        return value == null || value.isEmpty() ? fallback : TextElementStyleType.fromString(value);
    }
}
