/*
 * Turns a TextElementConfig into values pushed onto a TextElementView, substituting a default
 * wherever a field is missing or invalid. setup rejects a null config, then runs seven steps; each
 * reads one config field and calls one view setter, so no step depends on another and their order
 * carries no meaning. TextElementViewImpl only records these values and builds its widgets later
 * in getView, so setup has to finish first. The margin step may modify the margin object held by
 * the config itself.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import common.ErrorLogger;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {
    /**
     * Size is in sp and the four margins are in dp; the view converts the margins to pixels when
     * it builds its layout.
     */
    public static final int TEXT_DEFAULT_SIZE_SP = 14;
    /**
     * This gray is used both when no color is configured and as the alternative value handed to
     * the theme helper's parser.
     */
    public static final String TEXT_DEFAULT_GRAY_COLOR = "#808080";
    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;
    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;
    public static final int CONTAINER_TOP_MARGIN_DP = 8;

    private TextElementContract.TextElementView textElementView;
    /**
     * Starts as the shared ThemeHelper instance; setThemeHelper replaces it, which only affects
     * setupTextColor calls made afterwards.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
    }

    @Override
    public void setup(TextElementConfig textElementConfig) {
        // A null config stops setup before any view setter runs, and the exception propagates out
        // of the view's setupView.
        if (textElementConfig == null) {
            throw new RuntimeException("Text element config is NULL!");
        }
        setupText(textElementConfig);
        setupTextSize(textElementConfig);
        setupTextColor(textElementConfig);
        setupTextStyle(textElementConfig);
        setupTextMargin(textElementConfig);
        setupTextAlignment(textElementConfig);
        setupMaxLines(textElementConfig);
    }

    public void setupText(TextElementConfig textElementConfig) {
        String text = textElementConfig.getText();

        // Null or empty text disables the element: the view then builds its container with margins
        // but adds no TextView, and a warning is logged.
        if (text != null && !text.isEmpty()) {
            textElementView.enableText();
            textElementView.setText(text);
        } else {
            textElementView.disableText();
            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        }
    }

    public void setupTextSize(TextElementConfig textElementConfig) {
        Integer size = textElementConfig.getSize();

        // Null, zero or negative sizes fall back to the default, e.g. a configured size of -3
        // renders at 14 sp.
        if (size != null && size > 0) {
            textElementView.setSize(size);
        } else {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        }
    }

    public void setupTextColor(TextElementConfig textElementConfig) {
        String color = textElementConfig.getColor();

        if (color != null && !color.isEmpty()) {
            // A non-empty color string is parsed by the theme helper, with the gray passed as the
            // alternative value.
            textElementView.setColor(themeHelper.parseColor(color, Color.parseColor(TEXT_DEFAULT_GRAY_COLOR)));
        } else {
            textElementView.setColor(Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
        }
    }

    public void setupTextStyle(TextElementConfig textElementConfig) {
        String style = textElementConfig.getStyle();

        // A non-empty style goes through TextElementStyleType.fromString; null or empty gives
        // NORMAL.
        if (style != null && !style.isEmpty()) {
            textElementView.setStyle(TextElementStyleType.fromString(style));
        } else {
            textElementView.setStyle(TextElementStyleType.NORMAL);
        }
    }

    public void setupTextMargin(TextElementConfig textElementConfig) {
        CardElementMargin cardElementMargin = textElementConfig.getCardElementMargin();

        // Only the null sides are filled in, and this happens on the config's own object, so the
        // config keeps the defaults afterwards; e.g. left 16 with the rest null becomes 16, 8, 8,
        // 8.
        if (cardElementMargin != null) {
            // Eventually initialize undefined margin values
            if (cardElementMargin.getLeftMargin() == null)
                cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            if (cardElementMargin.getTopMargin() == null)
                cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            if (cardElementMargin.getRightMargin() == null)
                cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            if (cardElementMargin.getBottomMargin() == null)
                cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);

        } else {
            // Initialize all margin values to a default
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
        }
        // The view keeps this same object, so later changes to the config's margin object would
        // also change what the view reads.
        textElementView.setMargin(cardElementMargin);
    }

    public void setupTextAlignment(TextElementConfig textElementConfig) {
        String alignment = textElementConfig.getAlignment();

        // A non-empty alignment goes through CardElementPosition.fromString; null or empty gives
        // LEFT.
        if (alignment != null && !alignment.isEmpty()) {
            textElementView.setAlignment(CardElementPosition.fromString(alignment));
        } else {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        }
    }

    public void setupMaxLines(TextElementConfig textElementConfig) {
        Integer maxNumOfLines = textElementConfig.getMaxNumOfLines();

        // Null, zero or negative limits make no call at all, so the view keeps its current value
        // (0 in TextElementViewImpl, meaning no limit).
        if (maxNumOfLines != null && maxNumOfLines > 0) {
            textElementView.setMaxNumOfLines(maxNumOfLines);
        }

    }

    /**
     * Warnings are routed through ErrorLogger.log like other errors in this package.
     */
    public void showWarningLog(String message) {
        ErrorLogger.log(message);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
