package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.AppScriptInfo;

import java.util.List;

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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Actions {
        protected AppScriptInfo blockAction;
        protected AppScriptInfo loadPrevious;

        /** The script a tap on the block runs; null when the block does nothing on a tap. */
        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        /** The script that loads the page before this block's; null on the first page. */
        public AppScriptInfo getLoadPrevious() {
            return loadPrevious;
        }
    }
}
