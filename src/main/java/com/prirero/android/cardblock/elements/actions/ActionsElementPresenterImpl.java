/*
 * Turns an ActionsElementConfig into calls on the view. It enables or disables each side of the
 * action row and hands over that side's action list, then passes on a margin with every missing
 * side filled in. setup runs these three steps in that order and rejects a null config with a
 * RuntimeException. The view in this package only stores what it receives and builds its widgets
 * later from those values.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import common.AppLog;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {

    private ActionsElementContract.ActionsElementView actionsElementView;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsConfig) {
        if (actionsConfig == null) {
            throw new RuntimeException("Actions config is NULL!");
        }

        setupLeftActions(actionsConfig);
        setupRightActions(actionsConfig);
        setActionsMargin(actionsConfig);
    }

    public void setupLeftActions(ActionsElementConfig actionsConfig) {
        List<ActionElementImpl> leftActions = actionsConfig.getLeftActions();
        // A null or empty list disables the side and logs a warning instead of failing; otherwise
        // the config's own list reference is passed to the view.
        if (leftActions == null || leftActions.isEmpty()) {
            actionsElementView.disableLeftActions();
            String message = "Block-Card: Actions left configuration is missing!";
            showWarningLog(message);
            return;
        }
        actionsElementView.enableLeftActions();
        actionsElementView.setLeftActions(leftActions);
    }

    public void setupRightActions(ActionsElementConfig actionsConfig) {
        List<ActionElementImpl> rightActions = actionsConfig.getRightActions();
        // Same rule as the left side: a missing or empty list disables the right side and only
        // warns.
        if (rightActions == null || rightActions.isEmpty()) {
            actionsElementView.disableRightActions();
            String message = "Block-Card: Actions right configuration is missing!";
            showWarningLog(message);
            return;
        }
        actionsElementView.enableRightActions();
        actionsElementView.setRightActions(rightActions);
    }

    public void setActionsMargin(ActionsElementConfig actionsConfig) {
        CardElementMargin cardElementMargin = actionsConfig.getCardElementMargin();
        // An existing margin object is edited in place on the config, filling only null sides with
        // 8dp, so a config with left 16 and nothing else ends as 16, 8, 8, 8. With no margin
        // object at all, a new one gets 8dp on every side.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        // The view receives a margin whose four sides are all set, which it converts from dp to
        // pixels when it builds its container.
        actionsElementView.setMargin(cardElementMargin);
    }

    public void showWarningLog(String message) {
        AppLog.warn(message);
    }
}
