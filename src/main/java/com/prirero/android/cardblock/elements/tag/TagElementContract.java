package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;

import java.util.List;

/** The card tag element: its presenter reads the config and sets the view's title, tags and selection mode. */
public interface TagElementContract {
    interface TagElementView {
        CardElementType getElementType();

        void setMargin(CardElementMargin cardElementMargin);

        void setBackgroundColor(int backgroundColor);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void enableList();

        void disableList();

        void setList(List<TagElementImpl> tagElements);

        void enableSelectable();

        void disableSelectable();
    }

    interface TagElementPresenter {
        void setup(TagElementConfig tagElementConfig);
    }
}
