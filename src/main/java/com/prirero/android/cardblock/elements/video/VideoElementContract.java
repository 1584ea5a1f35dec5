package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementMargin;

/** The card video element: its presenter reads the config and sets the view's fields. */
public interface VideoElementContract {
    interface VideoElementView {
        void enableVideo();

        void disableVideo();

        void setVideoUrl(String url);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface VideoElementPresenter {
        void setup(VideoElementConfig videoElementConfig);
    }
}
