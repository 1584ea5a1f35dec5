/*
 * Splits the card actions element into a presenter that receives the decoded config through setup
 * and a view it drives. The presenter sets colour, margin and the two action rows, and whether
 * each row shows.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** The card actions element: its presenter reads the config and sets the view's rows. */
public interface ActionsElementContract {
    /**
     * One action: how it shows, its label and styling, and the script path and JSON params a tap
     * runs.
     */
    interface ActionElement {
        ActionElementType getActionType();

        String getActionLabelText();

        String getActionIconUrl();

        String getActionPath();

        JsonNode getActionParams();

        /**
         * Colour and size come as ints ready for the view.
         */
        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();
    }

    interface ActionsElementView {
        void setBackgroundColor(int color);

        void setMargin(CardElementMargin cardElementMargin);

        /**
         * Rows take the ActionElementImpl lists straight from the config. Enable and disable
         * control each row separately.
         */
        void setLeftActions(List<ActionElementImpl> leftActions);

        void setRightActions(List<ActionElementImpl> rightActions);

        void enableLeftActions();

        void disableLeftActions();

        void enableRightActions();

        void disableRightActions();
    }

    interface ActionsElementPresenter {
        void setup(ActionsElementConfig actionsConfig);
    }
}
