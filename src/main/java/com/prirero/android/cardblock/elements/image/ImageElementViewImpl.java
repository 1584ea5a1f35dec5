/*
 * Builds an image card element once and then reuses it: a FrameLayout holding an optional image,
 * with an optional bottom-aligned band of title and subtitle text stacked over it. Configuration
 * arrives through the ImageElementView setters, which only store values in fields. setupView must
 * run first: it records the parent view whose context creates every child view, and it passes the
 * element config to the presenter created in the constructor. The first getView call reads the
 * stored fields to build the view tree, so setters called afterwards do not change the returned
 * view. Later getView calls return the same container after detaching it from its current parent.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import common.BitmapUtils;
import o.DimensionUtils;
import common.ImageLoader;

public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * Sentinel for maxNumOfLines: when the configured value equals 0, the title gets neither a
     * line limit nor an ellipsis.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    /**
     * Fixed dp margins around the overlay title. Together with the subtitle margins below, the
     * band gets 8 dp above the title, 4 + 4 = 8 dp between title and subtitle, and 8 dp below the
     * subtitle.
     */
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;

    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    /**
     * The fields below are written only by the setters and are read only while getView builds the
     * tree for the first time.
     */
    private boolean isImageEnabled;
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    private int imageMaxWidth;
    private int imageCornerRadius;

    /**
     * Starts as an empty string so the emptiness check in addOverlayTextEventually works even if
     * the setter is never called.
     */
    private String overlayTitle = "";
    private int maxNumOfLines;
    private int titleFontColor;
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;
    private boolean isOverlayTitleEnabled;

    private boolean isOverlaySubtitleEnabled;
    /**
     * Starts empty for the same reason as overlayTitle: addOverlayTextEventually calls isEmpty on
     * it.
     */
    private String overlaySubtitle = "";
    private int subtitleFontColor;
    private int subtitleFontSize;
    private TextElementStyleType subtitleFontStyle;

    /**
     * ARGB colour of the text band; its alpha byte sets how much of the image shows through the
     * band.
     */
    private int overlayColorAndOpacity;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;

    private ImageElementContract.ImageElementPresenter imageElementPresenter;

    /**
     * Null until the first getView call; a non-null value marks the tree as already built.
     */
    private FrameLayout mainContainer;

    /**
     * The presenter is created with a reference to this view, and setupView later passes it the
     * element config.
     */
    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    /**
     * The order matters on the first build: the container must exist before margins are set and
     * children are added. The image is added before the text band, so the FrameLayout draws the
     * band on top of it. On reuse, the container is first removed from its old parent, because
     * Android refuses to add a child view that already has a parent.
     */
    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    /**
     * A container that is not attached to any parent is left untouched.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Reads parent, so setupView must have been called before the first getView. The fixed id lets
     * the container be found with findViewById.
     */
    @SuppressWarnings("deprecation") public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
    }

    /**
     * Uses LinearLayout.LayoutParams, so the margins take effect only when the container is placed
     * in a LinearLayout. setMargin must have supplied a non-null cardElementMargin before this
     * runs. The width fills the parent, and the height wraps the tallest child.
     */
    @SuppressWarnings("deprecation") public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams mainContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainContainerParams.setMargins(
                DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(mainContainerParams);
    }

    /**
     * imageSrc and the image sizes are read only when the image is enabled.
     */
    @SuppressWarnings("deprecation") private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    private ImageView initImage() {
        Context context = parent.getContext();

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        // adjustViewBounds lets the view resize to keep the drawable's aspect ratio, and
        // cropToPadding clips drawing to the area inside the padding.
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);
        FrameLayout.LayoutParams imageParams;
        // A positive imageMaxWidth takes priority over imageWidth. For example, imageMaxWidth 200
        // with imageHeight 120 gives a 200 x 120 dp box with the whole image scaled to fit inside
        // (FIT_CENTER). With imageMaxWidth 0 and imageWidth 300, the box is 300 x 120 dp and the
        // image fills it and is cropped (CENTER_CROP).
        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageParams = new FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(imageMaxWidth),
                    DimensionUtils.dpToPx(imageHeight));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageParams = new FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(imageWidth),
                    DimensionUtils.dpToPx(imageHeight));
        }

        // Centres the image both ways inside the container, which shows when the image box is
        // narrower than the full-width container.
        imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(imageParams);
        ImageLoader.loadImage(imageSrc, imageView, new ImageLoader.Listener() {
            @Override public void onLoadingComplete(Drawable bitmap) {
                // Rounded corners are applied only once the image has loaded
                if (imageCornerRadius > 0) {
                    // The loaded drawable is converted to a bitmap so that RoundedBitmapDrawable
                    // can clip it. The radius is given in dp and converted to pixels; with a
                    // radius of 0 or less, this callback changes nothing.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), BitmapUtils.toBitmap(bitmap));
                    circularBitmapDrawable.setCornerRadius(DimensionUtils.dpToPx(imageCornerRadius));
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            }
        });
        return imageView;
    }

    /**
     * The band is added when either text is non-empty. Whether each TextView appears inside it is
     * decided separately by the enabled flags in initTextLayout.
     */
    @SuppressWarnings("deprecation") private void addOverlayTextEventually() {
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout linearLayout = initTextLayout();
            mainContainer.addView(linearLayout);
        }
    }

    @SuppressWarnings("deprecation") private LinearLayout initTextLayout() {
        Context context = parent.getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.cb_image_text_layout);
        // The band spans the full container width and sits at its bottom edge, overlaying the
        // lower part of the image.
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(textLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(overlayColorAndOpacity);

        if (isOverlayTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTextColor(titleFontColor);
            // setTextSize with a plain number is interpreted in scaled pixels (sp).
            titleTextView.setTextSize(titleFontSize);
            // For example, maxNumOfLines 2 cuts a longer title after two lines and ends it with an
            // ellipsis, while 0 leaves the title unlimited.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // A switch on a null enum throws, so titleFontStyle must be set whenever the title is
            // enabled. Any style other than the three listed renders as normal.
            switch (titleFontStyle) {
                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }
            // The title wraps its width and fills its row height within the vertical band.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleParams.setMargins(
                    DimensionUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
            titleTextView.setLayoutParams(titleParams);

            linearLayout.addView(titleTextView);
        }

        if (isOverlaySubtitleEnabled) {
            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setId(R.id.cb_image_subtitle_text);
            subtitleTextView.setText(overlaySubtitle);
            subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            subtitleTextView.setTextColor(subtitleFontColor);
            subtitleTextView.setTextSize(subtitleFontSize);
            // Unlike the title, the subtitle gets no max line count here, only the end ellipsis.
            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Uses the same mapping as the title; subtitleFontStyle must be non-null whenever the
            // subtitle is enabled.
            switch (subtitleFontStyle) {
                case BOLD:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            subtitleParams.setMargins(
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));
            subtitleTextView.setLayoutParams(subtitleParams);

            linearLayout.addView(subtitleTextView);
        }
        return linearLayout;
    }

    @Override public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    /**
     * Must run before the first getView: it stores the parent whose context all child views use,
     * then passes this element's config to the presenter.
     */
    @Override public void setupView(View parent) {
        this.parent = parent;
        imageElementPresenter.setup(getCardElementConfig());
    }

    /**
     * Like every flag here, this takes effect only at the first build; toggling it later neither
     * adds nor removes views.
     */
    @Override public void enableImage() {
        isImageEnabled = true;
    }

    @Override public void disableImage() {
        isImageEnabled = false;
    }

    @Override public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    /**
     * Width and height are dp values, converted to pixels when the image view is built.
     */
    @Override public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    @Override public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    /**
     * A positive value overrides setImageWidth and switches scaling to FIT_CENTER.
     */
    @Override public void setImageMaxWidth(int maxWidth) {
        this.imageMaxWidth = maxWidth;
    }

    /**
     * Corner radius in dp, applied only after the image has loaded and only when the value is
     * positive.
     */
    @Override public void setImageCornerRadius(int cornerRadius) {
        this.imageCornerRadius = cornerRadius;
    }

    /**
     * Must be non-null, because addOverlayTextEventually calls isEmpty on it.
     */
    @Override public void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    @Override public void setOverlayTitleFontSize(int overlayTitleFontSize) {
        this.titleFontSize = overlayTitleFontSize;
    }

    @Override public void setOverlayTitleFontStyle(TextElementStyleType overlayTitleFontStyle) {
        this.titleFontStyle = overlayTitleFontStyle;
    }

    @Override public void setOverlayTitleFontColor(int overlayTitleFontColor) {
        this.titleFontColor = overlayTitleFontColor;
    }

    /**
     * A value of 0 means unlimited lines, matching TITLE_TEXT_MAX_LINES_UNLIMITED.
     */
    @Override public void setOverlayTitleMaxNumOfLines(int overlayTitleMaxNumOfLines) {
        this.maxNumOfLines = overlayTitleMaxNumOfLines;
    }

    @Override public void enableOverlayTitle() {
        this.isOverlayTitleEnabled = true;
    }

    @Override public void disableOverlayTitle() {
        this.isOverlayTitleEnabled = false;
    }

    @Override public void enableOverlaySubtitle() {
        this.isOverlaySubtitleEnabled = true;
    }

    @Override public void disableOverlaySubtitle() {
        this.isOverlaySubtitleEnabled = false;
    }

    /**
     * Must be non-null, because addOverlayTextEventually calls isEmpty on it.
     */
    @Override public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    @Override public void setOverlaySubtitleFontSize(int overlaySubtitleFontSize) {
        this.subtitleFontSize = overlaySubtitleFontSize;
    }

    @Override public void setOverlaySubtitleFontStyle(TextElementStyleType overlaySubtitleFontStyle) {
        this.subtitleFontStyle = overlaySubtitleFontStyle;
    }

    @Override public void setOverlaySubtitleFontColor(int overlaySubtitleFontColor) {
        this.subtitleFontColor = overlaySubtitleFontColor;
    }

    @Override public void setOverlayColorAndOpacity(int overlayColorAndOpacity) {
        this.overlayColorAndOpacity = overlayColorAndOpacity;
    }

    @Override public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Must be set before the first getView, which reads all four margins as dp values.
     */
    @Override public void setMargin(CardElementMargin elementMargin) {
        this.cardElementMargin = elementMargin;
    }
}
