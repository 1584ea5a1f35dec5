/*
 * Splits the image element into a passive view that only exposes setters and a presenter whose
 * single setup call drives it. ImageElementPresenterImpl calls the enable or disable method for
 * the image and for each overlay text before it sets their values. It passes colours to the view
 * as already parsed ints.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The card image element: its presenter reads the config and sets the view's image and overlay texts. */
public interface ImageElementContract {
    /**
     * Sizes arrive as dp or sp numbers that the presenter has already checked to be positive or
     * has defaulted; max width and the title line count may be 0.
     */
    interface ImageElementView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int width);

        void setImageHeight(int height);

        void setImageMaxWidth(int maxWidth);

        void setImageCornerRadius(int cornerRadius);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void setOverlayTitle(String overlayTitle);

        void setOverlayTitleFontSize(int overlayTitleFontSize);

        void setOverlayTitleFontStyle(TextElementStyleType overlayTitleFontStyle);

        void setOverlayTitleFontColor(int overlayTitleFontColor);

        void setOverlayTitleMaxNumOfLines(int overlayTitleMaxNumOfLines);

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String overlaySubtitle);

        void setOverlaySubtitleFontSize(int overlaySubtitleFontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType overlaySubtitleFontStyle);

        void setOverlaySubtitleFontColor(int overlaySubtitleFontColor);

        /**
         * Receives one ARGB int whose alpha comes from the config's opacity; for example, opacity
         * 0.5 gives alpha 128.
         */
        void setOverlayColorAndOpacity(int overlayColorAndOpacity);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin elementMargin);
    }

    /**
     * setup needs a non-null config; the shown implementation throws on null.
     */
    interface ImageElementPresenter {
        void setup(ImageElementConfig imageElementConfig);
    }
}
