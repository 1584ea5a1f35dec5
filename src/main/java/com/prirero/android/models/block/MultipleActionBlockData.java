package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.ApiClient;

/**
 * Block data whose actions are several scripts (the block's tap, loading the previous page) and
 * whose row in a blocks list may be swiped for more.
 *
 * @param <C> the block's content
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultipleActionBlockData<C> extends BlockData<C, MultipleActionBlockData<C>.Actions> {
    protected List<SwipeAction> swipeActions;

    /** The actions a swipe of the block's row shows; null when the row is not swipeable. */
    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    /**
     * Jackson builds a non-static inner class only for a property of the outer class itself, not
     * of a subclass (a card's data), so the actions are read into an instance made here.
     */
    @JsonSetter("actions")
    protected void readActions(JsonNode node) throws IOException {
        if (node == null || node.isNull()) {
            actions = null;
            return;
        }
        actions = ApiClient.objectMapper().readerForUpdating(new Actions()).readValue(node);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Actions {
        protected AppScriptInfo blockAction;
        protected AppScriptButton loadPrevious;
        // A feed post's actions (feed block creators).
        protected List<Object> leftActions = new ArrayList<>();
        protected List<Object> rightActions = new ArrayList<>();
        protected List<AppScriptButton> moderatorActions = new ArrayList<>();
        protected FeedToolbarActions feedToolbarActions = new FeedToolbarActions();
        protected FeedContextualMenu feedContextualMenu;
        protected AppScriptInfo feedProfile;
        protected AppScriptInfo supplementary;
        protected AppScriptInfo links;

        /** The script a tap on the block runs; null when the block does nothing on a tap. */
        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        /** The button (its label and script) that loads the page before this block's; null on the first page. */
        public AppScriptButton getLoadPrevious() {
            return loadPrevious;
        }

        /** The buttons on the left of a feed post's footer; raw entries are converted when drawn. */
        public List<Object> getLeftActions() {
            return leftActions;
        }

        public List<Object> getRightActions() {
            return rightActions;
        }

        /** The moderator bar's buttons; replaced when a moderator action answers with new ones. */
        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }

        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        /** The post's contextual menu; null when the post has none. */
        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        /** The script a tap on the author runs. */
        public AppScriptInfo getFeedProfile() {
            return feedProfile;
        }

        /** The script a tap on the supplementary text or image runs; null when they do nothing. */
        public AppScriptInfo getSupplementary() {
            return supplementary;
        }

        /** The script a tap on a link of the post's text runs. */
        public AppScriptInfo getLinks() {
            return links;
        }
    }
}
