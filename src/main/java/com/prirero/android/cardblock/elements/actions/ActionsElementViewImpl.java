/*
 * Builds the horizontal row of card actions as Android views, with one group pinned to the start
 * edge and another to the end edge. setupView stores the parent and has the presenter push the
 * enable flags, action lists and margin into this object. getView then creates the RelativeLayout
 * on its first call, applies the margin, and fills each enabled side with a label, icon or
 * icon-with-label view per action. Later getView calls return that same container after detaching
 * it from any earlier parent. Tapping an action sends a runscript deep link built from its path
 * and params.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.ArrayList;
import java.util.List;

import common.DeepLinkHandler;
import common.ImageLoader;
import common.AppLog;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {

    /**
     * Created with this view during field initialisation, so the presenter can call back into the
     * setters below while setupView runs.
     */
    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter = new ActionsElementPresenterImpl(this);
    private RelativeLayout mainContainer;
    private LinearLayout rightContainer;
    private LinearLayout leftContainer;
    private List<ActionElementImpl> rightActions;
    private List<ActionElementImpl> leftActions;
    private boolean isRightActionsEnabled;
    private boolean isLeftActionsEnabled;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    /**
     * These sizes and margins are in dp and go through DeepLinkHandler.dpToPx before reaching
     * layout params; ZERO_MARGIN is used on the outer edges of a row.
     */
    public static final int ACTION_ICON_WIDTH_DP = 30;
    public static final int ACTION_ICON_HEIGHT_DP = 30;
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;
    public static final int ZERO_MARGIN = 0;

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setLeftActions(List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    @Override
    public void setRightActions(List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    @Override
    public void enableLeftActions() {
        isLeftActionsEnabled = true;
    }

    @Override
    public void disableLeftActions() {
        isLeftActionsEnabled = false;
    }

    @Override
    public void enableRightActions() {
        isRightActionsEnabled = true;
    }

    @Override
    public void disableRightActions() {
        isRightActionsEnabled = false;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.ACTIONS;
    }

    /**
     * Saves a reference to the parent and sets up the presenter with the element's config.
     *
     * @param parent parent view
     */
    @Override
    public void setupView(View parent) {
        setParent(parent);
        // The presenter calls back synchronously into setMargin and the enable and set methods, so
        // once this line returns, the flags, lists and margin that getView reads are in place.
        actionsElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // Only the first call builds the views, and later calls reuse the cached container, so
        // lists or margins passed in afterwards do not show. The container is detached first
        // because an Android view can have only one parent, and adding it elsewhere would
        // otherwise throw.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setMargins();
            setLefActionsEventually();
            setRightActionsEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_actions_container);
    }

    public void setMargins() {
        parent.getContext();
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The four margins come from the presenter, which fills any missing side with 8dp, and are
        // converted from dp to pixels here.
        containerParams.setMargins(DeepLinkHandler.dpToPx(cardElementMargin.getLeftMargin()), DeepLinkHandler.dpToPx(cardElementMargin.getTopMargin()), DeepLinkHandler.dpToPx(cardElementMargin.getRightMargin()), DeepLinkHandler.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(containerParams);
    }

    public void setLefActionsEventually() {
        try {
            // Any exception while building, including one from an UNKNOWN action, is caught below
            // and only logged. The container is attached only after the loop, so one bad action
            // leaves the whole left side out, while the right side is built in its own try block.
            if (isLeftActionsEnabled) {
                int actionPosition = 0;
                int actionsSize;

                initLeftContainer();
                actionsSize = leftActions.size();
                for (ActionsElementContract.ActionElement action : leftActions) {
                    boolean isFirstAction;
                    boolean isLastAction;

                    // Position counts from 1, so in a list of three the first action gets
                    // isFirstAction and the third gets isLastAction, while a single action gets
                    // both.
                    actionPosition++;
                    isFirstAction = actionPosition == 1;
                    isLastAction = actionsSize == actionPosition;
                    View actionView = getActionView(action, isFirstAction, isLastAction);
                    leftContainer.addView(actionView);
                }
                mainContainer.addView(leftContainer);
            }
        } catch (Exception exception) {
            AppLog.error(exception.getMessage());
        }
    }

    public void initLeftContainer() {
        Context context = parent.getContext();
        leftContainer = new LinearLayout(context);
        leftContainer.setId(R.id.cb_left_actions_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams leftRowParams;

        leftRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Start and end rules follow the layout direction, and left and right rules are the
        // fixed-direction forms; both are set to pin this group to the parent's leading edge.
        leftRowParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Refers to the right container by id, which RelativeLayout resolves among its children at
        // layout time, so the left group ends before the right one even though the right container
        // is added later.
        leftRowParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
        leftRowParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);
        leftContainer.setLayoutParams(leftRowParams);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setRightActionsEventually() {
        try {
            // Uses the same build, attach and catch-and-log steps as the left side. The right
            // container has no rule against the left one, so the left group is the one that gives
            // up space.
            if (isRightActionsEnabled) {
                int actionPosition = 0;
                int actionsSize;

                initRightContainer();
                actionsSize = rightActions.size();
                for (ActionsElementContract.ActionElement action : rightActions) {
                    boolean isLastAction;
                    boolean isFirstAction;

                    actionPosition++;
                    isFirstAction = actionPosition == 1;
                    isLastAction = actionsSize == actionPosition;
                    View actionView = getActionView(action, isFirstAction, isLastAction);
                    rightContainer.addView(actionView);
                }
                mainContainer.addView(rightContainer);
            }
        } catch (Exception exception) {
            AppLog.error(exception.getMessage());
        }
    }

    public void initRightContainer() {
        Context context = parent.getContext();
        rightContainer = new LinearLayout(context);
        rightContainer.setId(R.id.cb_right_actions_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightContainer.setLayoutParams(rightLayoutParams);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) throws Exception {
        View actionView;

        // The type is recomputed from the action's label and icon URL. UNKNOWN, where neither is
        // present, throws, and the calling side builder stops and logs.
        switch (action.getActionType()) {
            case LABEL:
                actionView = getLabelActionView(action, isFirstAction, isLastAction);
                break;

            case ICON:
                actionView = getIconActionView(action, isFirstAction, isLastAction);
                break;

            case ICON_WITH_LABEL:
                actionView = getIconWithLabelActionView(action, isFirstAction, isLastAction);
                break;

            case UNKNOWN:
                throw new Exception("Invalid ActionType: UNKNOWN");

            default:
                throw new Exception("Invalid ActionType: UNKNOWN");
        }
        return actionView;
    }

    public View getLabelActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) {
        Context context = parent.getContext();
        TextView labelItem = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Horizontal margins are dropped on the row's outer edges so the first and last actions
        // sit flush with their container. Three labels get 0/8, 8/8 and 8/0 dp left/right, giving
        // 16dp between neighbours; top and bottom are always 5dp.
        if (isFirstAction && isLastAction) {
            layoutParams.setMargins(ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        } else if (isFirstAction) {
            layoutParams.setMargins(ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        } else if (isLastAction){
            layoutParams.setMargins(DeepLinkHandler.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        } else {
            layoutParams.setMargins(DeepLinkHandler.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        }

        labelItem.setLayoutParams(layoutParams);
        TextElementStyleType labelStyle = action.getActionLabelFontStyle();
        // Only NORMAL, ITALIC and BOLD_ITALIC are matched explicitly; BOLD and any other value
        // fall to the default branch and are drawn bold.
        switch (labelStyle) {
            case NORMAL:
                labelItem.setTypeface(Typeface.DEFAULT);
                break;
            case ITALIC:
                labelItem.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                labelItem.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                labelItem.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        labelItem.setText(action.getActionLabelText());
        // The int from the action, 14 by default, is read by TextView.setTextSize as scaled
        // pixels.
        labelItem.setTextSize(action.getActionLabelFontSize());
        labelItem.setSingleLine(true);
        labelItem.setTextColor(action.getActionLabelColor());
        setActionClickListener(labelItem, action);
        return labelItem;
    }

    public View getIconActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) {
        Context context = parent.getContext();
        ImageView iconItem = new ImageView(context);
        int actionIconWidth;
        int actionIconHeight;

        // Icons have a fixed 30 by 30 dp size converted to pixels; the outer-edge margin rule
        // matches the one for labels.
        actionIconWidth = DeepLinkHandler.dpToPx(ACTION_ICON_WIDTH_DP);
        actionIconHeight = DeepLinkHandler.dpToPx(ACTION_ICON_HEIGHT_DP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(actionIconWidth, actionIconHeight);

        if (isFirstAction && isLastAction) {
            layoutParams.setMargins(ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        } else if (isFirstAction) {
            layoutParams.setMargins(ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_ICON_TOP_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        } else if (isLastAction) {
            layoutParams.setMargins(DeepLinkHandler.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, DeepLinkHandler.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        } else {
            layoutParams.setMargins(DeepLinkHandler.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_ICON_TOP_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), DeepLinkHandler.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        }

        iconItem.setLayoutParams(layoutParams);
        String actionIconUrl = action.getActionIconUrl();
        ImageLoader.load(actionIconUrl, iconItem, null);
        setActionClickListener(iconItem, action);
        return iconItem;
    }

    public View getIconWithLabelActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) {
        Context context = parent.getContext();
        LinearLayout iconWithLabelItem = new LinearLayout(context);
        iconWithLabelItem.setOrientation(LinearLayout.HORIZONTAL);
        iconWithLabelItem.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconWithLabelItem.setLayoutParams(rowParams);

        // Both children get the same first and last flags. For a lone action neither child has
        // horizontal margins, so the label sits directly against the icon; for a first action the
        // icon's 8dp right margin separates the two. The click listener is set on each child, not
        // on the row.
        View iconView = getIconActionView(action, isFirstAction, isLastAction);
        View labelView = getLabelActionView(action, isFirstAction, isLastAction);

        iconWithLabelItem.addView(iconView);
        iconWithLabelItem.addView(labelView);
        return iconWithLabelItem;
    }

    public void setActionClickListener(View actionView, final ActionsElementContract.ActionElement action) {
        // Path and params are read when the tap happens, not when the listener is set. Params are
        // written with JsonNode.toString, which gives JSON text, and the path is put between
        // quotes as a JSON string. The resulting runscript link goes to DeepLinkHandler as a
        // one-item list.
        actionView.setOnClickListener(v -> {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add("spotme://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}");
            DeepLinkHandler.handle(urlList);
        });
    }

    /**
     * A container set here makes the next getView skip building and only detach and return it.
     */
    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Writes the same field that setMargin fills for the presenter, which setMargins reads when
     * the container is built.
     */
    public void setCardElementMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

}
