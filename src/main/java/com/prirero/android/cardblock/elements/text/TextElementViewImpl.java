/*
 * Card element that renders one styled TextView inside a vertical LinearLayout. setupView stores
 * the parent and runs the presenter, whose calls to the setters below only record values in
 * fields. getView reads those fields to build the container on its first call and caches it. Later
 * calls return the cached container after detaching it from any previous parent, so setter calls
 * made after that first build never reach the widgets.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import util.DimensionConverter;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig> implements TextElementContract.TextElementView {

    /**
     * Null until the first getView, which uses that null check to decide between building and
     * reusing the container.
     */
    private LinearLayout mainContainer;

    /**
     * Each field from here on is written by the presenter during setupView; getView reads the
     * margin, style and alignment, so setupView must come before it.
     */
    private boolean isTextEnabled;
    private String text;
    private CardElementPosition textPosition;
    private int textSizeSp;
    private int textColor;
    private TextElementStyleType textElementStyleType;
    /**
     * A value of 0 means no line limit, because addTextEventually applies the limit only when it
     * is positive.
     */
    private int maxNumOfLines;
    private CardElementMargin cardElementMargin;
    private int backgroundColor;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();
    /**
     * The presenter is created during construction with this view, so it can call the setters
     * below as soon as setupView runs.
     */
    private TextElementPresenterImpl textPresenter = new TextElementPresenterImpl(this);



    @Override
    public CardElementType getElementType() {
        return CardElementType.TEXT;
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        // The config comes from the base class; a null config makes the presenter throw here.
        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            // Android lets a view have only one parent, so the cached container is detached before
            // the caller adds it again.
            removeViewFromParentEventually();
        } else {
            // The container must exist before margins are set on it and the text is added to it.
            initContainer();
            setContainerMarginEventually();
            addTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        // Relies on the parent stored by setupView.
        Context context = parent.getContext();

        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_text_container);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public void setContainerMarginEventually() {
        // The container spans the parent's width and wraps its content's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each dp margin is converted to pixels; all four must be non-null, which the presenter
        // ensures.
        layoutParams.setMargins(DimensionConverter.toPixels(cardElementMargin.getLeftMargin()),
                DimensionConverter.toPixels(cardElementMargin.getTopMargin()),
                DimensionConverter.toPixels(cardElementMargin.getRightMargin()),
                DimensionConverter.toPixels(cardElementMargin.getBottomMargin()));


        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTextEventually() {
        Context context = parent.getContext();

        // When text is disabled the container stays empty but still takes its margins.
        if (isTextEnabled) {
            TextView textView = new TextView(context);
            textView.setId(R.id.cb_text_text);

            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(text);
            // TextView.setTextSize with a single argument interprets the value as sp.
            textView.setTextSize(textSizeSp);
            textView.setTextColor(textColor);

            // Max number of lines
            if (maxNumOfLines > 0) {
                // Text past the limit is cut with an ellipsis, e.g. a limit of 2 shows two lines
                // with the second ending in an ellipsis.
                textView.setMaxLines(maxNumOfLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Style
            switch (textElementStyleType) {
                case BOLD:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case NORMAL:
                // NORMAL and any other value fall back to the plain default typeface.
                default:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // Alignment
            switch (textPosition) {
                case LEFT:
                    textView.setGravity(Gravity.START);
                    break;
                case CENTER:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    textView.setGravity(Gravity.END);
                    break;

                default:
                    textView.setGravity(Gravity.START);
                    break;
            }

            mainContainer.addView(textView);
        }
    }

    @Override
    public void enableText() {
        isTextEnabled = true;
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setAlignment(CardElementPosition alignment) {
        textPosition = alignment;
    }

    @Override
    public void setSize(int sizeSp) {
        textSizeSp = sizeSp;
    }

    @Override
    public void setColor(int color) {
        textColor = color;
    }

    @Override
    public void setStyle(TextElementStyleType style) {
        this.textElementStyleType = style;
    }

    @Override
    public void setMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        // Stores the presenter's margin object by reference.
        cardElementMargin = margin;
    }
}
