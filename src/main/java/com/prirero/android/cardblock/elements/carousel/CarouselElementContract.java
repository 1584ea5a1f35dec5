package com.prirero.android.cardblock.elements.carousel;

import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** The card carousel element: its presenter reads the config and sets the view's title, detail label and pages. */
public interface CarouselElementContract {
    interface CarouselElementView {
        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int titleColor);

        void setTitleFontSize(int fontSize);

        void setTitleFontStyle(TextElementStyleType fontStyle);

        void setChildWeight(double weight);

        void setChildHeight(int height);

        void enableDetail();

        void disableDetail();

        void setDetailLabel(String label);

        void setDetailLabelColor(int labelColor);

        void setDetailLabelFontSize(int fontSize);

        void setDetailLabelFontStyle(TextElementStyleType fontStyle);

        void enableDetailAction();

        void disableDetailAction();

        void setDetailAction(CarouselDetailAction detailAction);

        void enablePagerContainer();

        void disablePagerContainer();

        void setChilds(List<CardBlockInfo> blockInfos);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface CarouselElementPresenter {
        void setup(CarouselElementConfig config);
    }

    /** The label beside the carousel's title, and what a tap on it runs. */
    interface CarouselDetail {
        String getLabel();

        String getLabelColor();

        int getLabelSize();

        TextElementStyleType getLabelStyle();

        CarouselDetailAction getDetailAction();

        boolean isSet();
    }

    /** A script's path and its params (JSON), run through the runscript function. */
    interface CarouselDetailAction {
        String getActionPath();

        Object getActionParams();
    }
}
