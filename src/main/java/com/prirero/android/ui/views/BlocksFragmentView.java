/*
 * Builds and lays out a screen's scrolling list of content blocks and shows an optional
 * create-post button. refreshBlocks rebuilds the container from blockInfos. It reuses creators
 * held by the fragment when they match an info and creates the rest. It then places each view with
 * RelativeLayout rules and leaves the fragment's list holding only the creators shown now. On
 * tablets, blocks fill two columns whose running heights and last views live in BlocksHolder,
 * while on phones every block is stacked at full width; the align methods share that state, so
 * they must run in block order after it is reset.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.reckitt.eventapp.R;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import o.BaseNavView;
import o.IteratorList;
import shared.AppContext;
import common.FilteringIterator;
import o.ScrollableLayout;
import common.ErrorReporter;
import internal.ServiceLocator;
import shared.CreatePostClickListener;

public final class BlocksFragmentView extends BaseNavView<NavDoc, BlocksNavFragment> {

    /**
     * Field initializers run after the super constructor returns, so rootView() must already be
     * usable there, and the holder exists by the time the constructor body calls applyTheme.
     */
    private BlocksHolder blocksHolder = new BlocksHolder(this.rootView());
    /**
     * Infos to render, in display order; while it is null, refreshBlocks does nothing.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    public BlocksFragmentView(BlocksNavFragment blocksNavFragment, NavDoc navDoc, View rootView) {
        super(blocksNavFragment, navDoc, rootView);
        applyTheme();
    }

    public void refreshBlocks() {
        // Serializes rebuilds on this view, because the column state in blocksHolder and the
        // fragment's creator list are both rewritten during a pass.
        synchronized (this) {
            final List<BlockInfo<?, ?>> blockInfos = this.blockInfos;

            if (blockInfos == null) {
                return;
            }

            //clear the layout & viewHolder
            blocksHolder.blocksContainer.removeAllViews();
            // Column state is reset so the first block of this pass is anchored to the top of the
            // container rather than below views from the previous pass.
            blocksHolder.scroller.reset();
            blocksHolder.leftBlock = null;
            blocksHolder.rightBlock = null;
            blocksHolder.leftHeight = 0;
            blocksHolder.rightHeight = 0;
            blocksHolder.pendingGroup = GroupBelowPrevious.NONE;

            // Reused block views keep their old layout params, and RelativeLayout rules
            // accumulate, so stale BELOW or LEFT_OF anchors pointing at old ids are stripped
            // first; margins are not reset here because every align method overwrites them.
            for (BlockCreator creator : (getFragment() != null) ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) creator.viewHolder.getBlockView().getLayoutParams();
                for (HomePositionRules rule : HomePositionRules.values()) {
                    relativeLayoutParams.removeRule(rule.value);
                }
            }

            LayoutInflater layoutInflater = LayoutInflater.from(blocksHolder.blocksContainer.getContext());
            // The inflated postView is added first and serves as the divider between columns: left
            // blocks are placed LEFT_OF it and right blocks RIGHT_OF it.
            blocksHolder.postView = layoutInflater.inflate(R.layout.prirero_fragment_nav_article_post_below_full_width, blocksHolder.blocksContainer, false);
            blocksHolder.blocksContainer.addView(blocksHolder.postView);

            List<BlockCreator<?, ?, ?>> stillActiveBlocks = new ArrayList<>();
            // Fetched once per pass and applied only to newly created blocks; reused blocks keep
            // the directives they already had.
            JsonNode navTheme = ThemeHelper.getInstance().getCurrentTheme().getNav(navDoc);

            for (int i = 0; i < blockInfos.size(); i++) {
                BlockInfo<?, ?> blockInfo = blockInfos.get(i);
                // View ids are 1-based positions in blockInfos, and BELOW rules refer to the
                // previous block's getId(), so each id must be set before later blocks are aligned
                // against it.
                int currentId = i + 1;

                //check if it's a new or existing block
                BlockCreator<?, ?, ?> block = findExistingBlock(blockInfo);
                BlockCreator<?, ?, ?> newBlock = null;

                try {
                    if (block == null) {
                        //create a new block
                        newBlock = blockInfo.getNewBlockCreator()
                                .createNewBlockView(blocksHolder.blocksContainer, currentId)
                                .withNavThemeDirectives(navTheme)
                                .registerReloadTriggers();
                        // newBlock is kept apart from block so that the catch below can unregister
                        // the reload triggers registered just above if a later step throws.
                        block = newBlock.adjustViewHeight();
                    } else {
                        //create a new blockCreator with the new info and a new id
                        block = block.withUpdatedBlockInfo((BlockInfo) blockInfo)
                                .withNewViewId(currentId);
                    }

                    //setup and theme the block view once its lazy data is loaded
                    final BlockCreator<?, ?, ?> currentBlock = block;
                    // Setup and theming run in a callback once lazy data has loaded, possibly
                    // after this pass; placement below does not wait for it.
                    block.loadLazyBlockData(() -> currentBlock
                            .setupBlockView()
                            .themeBlockView());

                    //get block view & setup layoutParams (positioning)
                    ViewGroup blockView = block.viewHolder.getBlockView();
                    BlockInfo.UiInfo uiInfo = block.getUiInfo();

                    blockLayout:
                    if (uiInfo != null) {
                        BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                        int height = uiInfo.getHeight().getHeightMultiplier();

                        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) blockView.getLayoutParams();
                        // Worked tablet example with heights reset to 0: a HALF block A of
                        // multiplier 1 sees equal heights, goes left, and left becomes 1. A HALF
                        // block B of multiplier 2 sees left greater than right, goes right, and
                        // right becomes 2. A FULL block C of multiplier 1 then goes through
                        // alignFull, which anchors below B in the taller right column and sets
                        // both heights to 3.
                        if (AppContext.instance.isTablet()) {
                            // A block flagged to be followed below stays in the same column as its
                            // predecessor whatever the heights are, unless it is FULL; the flag is
                            // consumed by exactly one block.
                            if (blocksHolder.pendingGroup != GroupBelowPrevious.NONE) {
                                if (width == BlockInfo.UiInfo.Width.FULL) {
                                    alignFull(relativeLayoutParams, blockView, height);
                                } else if (blocksHolder.pendingGroup == GroupBelowPrevious.LEFT) {
                                    alignLeft(relativeLayoutParams, blockView, height);
                                } else {
                                    alignRight(relativeLayoutParams, blockView, height);
                                }
                                blocksHolder.pendingGroup = GroupBelowPrevious.NONE;
                            } else if (blocksHolder.leftHeight == blocksHolder.rightHeight) {
                                if (width == BlockInfo.UiInfo.Width.FULL) {
                                    alignFull(relativeLayoutParams, blockView, height);
                                } else {
                                    alignLeft(relativeLayoutParams, blockView, height);
                                }
                            } else if (blocksHolder.leftHeight > blocksHolder.rightHeight) {
                                if (width == BlockInfo.UiInfo.Width.HALF) {
                                    alignRight(relativeLayoutParams, blockView, height);
                                } else {
                                    alignFull(relativeLayoutParams, blockView, height);
                                }
                            } else if (blocksHolder.leftHeight < blocksHolder.rightHeight) {
                                if (width == BlockInfo.UiInfo.Width.HALF) {
                                    alignLeft(relativeLayoutParams, blockView, height);
                                } else {
                                    alignFull(relativeLayoutParams, blockView, height);
                                }
                            }
                        } else {
                            // On phones every block takes full width, so both column heights grow
                            // together and each block sits below the previous one.
                            alignFull(relativeLayoutParams, blockView, height);
                        }

                        // remove margins for full-bleed block types; these skip the remaining layout steps
                        BlockInfo blockInfo2 = block.getBlockInfo();
                        if (blockInfo2 != null) {
                            // The rules and margins are written into the same params object the
                            // view already holds; breaking out skips only setLayoutParams and the
                            // follow-below check, so these block types never set pendingGroup.
                            switch (blockInfo2.getBlockType()) {
                                case BANNER_IMAGE:
                                    relativeLayoutParams.leftMargin = 0;
                                    relativeLayoutParams.rightMargin = 0;
                                    break blockLayout;

                                case LIST_HEADER:
                                case SEPARATOR:
                                case TOGGLE:
                                    relativeLayoutParams.leftMargin = 0;
                                    relativeLayoutParams.rightMargin = 0;
                                    relativeLayoutParams.topMargin = 0;
                                    relativeLayoutParams.bottomMargin = 0;
                                    break blockLayout;
                            }
                        }

                        blockView.setLayoutParams(relativeLayoutParams);

                        if (uiInfo.isNextBlockBelowRequired()) {
                            // After alignFull, leftBlock and rightBlock both point at the full
                            // block, so this test is true and a following HALF block is placed in
                            // the right column.
                            if (blockView == blocksHolder.rightBlock) {
                                blocksHolder.pendingGroup = GroupBelowPrevious.RIGHT;
                            } else {
                                blocksHolder.pendingGroup = GroupBelowPrevious.LEFT;
                            }
                        }
                    }

                    // A reused view may still sit in another parent, and addView rejects a child
                    // that already has one, so it is detached first.
                    if (block.viewHolder.getBlockView().getParent() != null) {
                        ((ViewGroup) block.viewHolder.getBlockView().getParent()).removeView(block.viewHolder.getBlockView());
                    }

                    blocksHolder.blocksContainer.addView(block.viewHolder.getBlockView());
                    // Only blocks that got this far survive the pass. A reused block whose update
                    // threw is missing from this list, so it is unregistered at the end.
                    stillActiveBlocks.add(block);
                } catch (Exception e) {
                    // Only a creator made in this pass is unregistered here; a failed existing
                    // block is handled with the other leftovers after the loop.
                    if (newBlock != null) {
                        newBlock.unregisterFromChanges();
                    }
                    ErrorReporter.report(e, "Malformed block's data found for: " + blockInfo.getId());
                }

                NavigationBarAction navAction = null;
                // Scans every action and keeps the last one whose path is the create-post path;
                // null means the button row is hidden.
                for (NavigationBarAction action : navDoc.getNavigationBarActions()) {
                    if ("feed-ui/create-post".equals(action.getPath())) {
                        navAction = action;
                    }
                }

                // This section runs once per block, so with an empty blockInfos the post row keeps
                // whatever visibility and styling it had before.
                blocksHolder.postContainer.setVisibility(navAction != null ? View.VISIBLE : View.GONE);
                if (navAction != null) {
                    ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
                    JsonNode root = ThemeHelper.getInstance().getCurrentTheme().getDefault()
                            .path("navigation_bar");

                    // Any appearance other than Default takes colors from the contrast helper;
                    // otherwise they come from the theme's navigation_bar node, with white as the
                    // fallback in both cases.
                    boolean isContrastModeOn = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
                    int backgroundColor = isContrastModeOn
                            ? contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE)
                            : ThemeHelper.getInstance().colorOrDefault(
                            root.path("background_color").asText(), Color.WHITE);

                    blocksHolder.postContainer.setBackgroundColor(backgroundColor);

                    int defaultFontColor = isContrastModeOn
                            ? contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE)
                            : ThemeHelper.getInstance().colorOrDefault(
                            root.path("title").path("font_color").asText(), Color.WHITE);

                    // Enabled state uses the resolved title color and disabled uses light gray;
                    // ColorStateList matches the first state set that fits, so order matters.
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_enabled}, // enabled
                            new int[]{-android.R.attr.state_enabled}, // disabled
                    };

                    int[] colors = new int[]{
                            defaultFontColor,
                            Color.LTGRAY
                    };

                    ColorStateList stateList = new ColorStateList(states, colors);

                    blocksHolder.postButton.setTextColor(stateList);
                    blocksHolder.postButton.setText(navAction.getTitle());
                    blocksHolder.postButton.setOnClickListener(new CreatePostClickListener(this, navAction));
                }
            }

            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).removeAll(stillActiveBlocks);

            // After removeAll, the fragment list holds only creators that were not reused this
            // pass, and each of them stops listening for changes.
            for (BlockCreator<?, ?, ?> block : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
                block.unregisterFromChanges();
            }

            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).clear();
            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).addAll(stillActiveBlocks);
            focusSingleEditText();
        }
    }

    /**
     * Enables the given view; the returned Unit is always null.
     */
    public static Unit enableViewOnClick(View view) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Same effect as enableViewOnClick: enables the view and returns null.
     */
    public static Unit enableView(View view) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Linear scan that returns the first creator for which isFromBlockInfo matches, or null when
     * nothing matches or there is no fragment.
     */
    private BlockCreator<?, ?, ?> findExistingBlock(BlockInfo<?, ?> newBlock) {
        for (BlockCreator<?, ?, ?> block : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            if (block.isFromBlockInfo(newBlock)) {
                return block;
            }
        }
        return null;
    }

    private void focusSingleEditText() {

        IteratorList<BlockCreator<?, ?, ?>> blockCreators = IteratorList.of(getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList());
        // Keeps only HintEditTextBlockCreator instances, lazily filtered through the same holder.
        IteratorList<BlockCreator<?, ?, ?>> filteredBlocks = new IteratorList<>(blockCreators.holder, new FilteringIterator<>(blockCreators.iterator, c -> (c instanceof HintEditTextBlockCreator)));

        List<BlockCreator<?, ?, ?>> fooCreators = filteredBlocks.toList();

        // Focus and the soft keyboard are requested only when exactly one such block exists; with
        // zero or several, nothing happens.
        if (fooCreators.size() == 1) {
            HintEditTextBlockCreator creator = (HintEditTextBlockCreator) fooCreators.get(0);
            creator.focusEditTextAndShowSoftKeyboard();
        }
    }

    private void alignLeft(RelativeLayout.LayoutParams relativeLayoutParams, ViewGroup view, int height) {
        relativeLayoutParams.addRule(HomePositionRules.ALIGN_PARENT_LEFT.value);
        relativeLayoutParams.addRule(HomePositionRules.LEFT_OF.value, blocksHolder.postView.getId());
        // Outer margin is full size and the inner margin toward the divider is half, so two
        // adjacent half blocks leave one full margin between them.
        relativeLayoutParams.leftMargin = (int) view.getContext().getResources().getDimension(R.dimen.article_block_default_view_margin);
        relativeLayoutParams.rightMargin = (int) view.getContext().getResources().getDimension(R.dimen.article_block_default_view_margin) / 2;
        alignBelowLeft(relativeLayoutParams);
        blocksHolder.leftBlock = view;
        // Heights are summed height multipliers, not pixels; they only decide which column is
        // shorter.
        blocksHolder.leftHeight += height;
    }

    /**
     * Anchors below the last left-column view, or at the container top when the left column is
     * still empty.
     */
    private void alignBelowLeft(RelativeLayout.LayoutParams relativeLayoutParams) {
        if (blocksHolder.leftBlock != null) {
            relativeLayoutParams.addRule(HomePositionRules.BELOW.value, blocksHolder.leftBlock.getId());
        } else {
            relativeLayoutParams.addRule(HomePositionRules.ALIGN_PARENT_TOP.value);
        }
    }

    private void alignRight(RelativeLayout.LayoutParams relativeLayoutParams, ViewGroup view, int height) {
        relativeLayoutParams.addRule(HomePositionRules.ALIGN_PARENT_RIGHT.value);
        relativeLayoutParams.addRule(HomePositionRules.RIGHT_OF.value, blocksHolder.postView.getId());
        // Mirror of alignLeft: half margin on the inner left side and full margin on the outer
        // right side.
        relativeLayoutParams.leftMargin = (int) view.getContext().getResources().getDimension(R.dimen.article_block_default_view_margin) / 2;
        relativeLayoutParams.rightMargin = (int) view.getContext().getResources().getDimension(R.dimen.article_block_default_view_margin);
        alignBelowRight(relativeLayoutParams);
        blocksHolder.rightBlock = view;
        blocksHolder.rightHeight += height;
    }

    /**
     * Anchors below the last right-column view, or at the container top when the right column is
     * still empty.
     */
    private void alignBelowRight(RelativeLayout.LayoutParams relativeLayoutParams) {
        if (blocksHolder.rightBlock != null) {
            relativeLayoutParams.addRule(HomePositionRules.BELOW.value, blocksHolder.rightBlock.getId());
        } else {
            relativeLayoutParams.addRule(HomePositionRules.ALIGN_PARENT_TOP.value);
        }
    }

    /**
     * Spans both edges and is anchored below whichever column is taller, the left one on a tie.
     * Both heights are then equalized, so the next block starts level.
     */
    private void alignFull(RelativeLayout.LayoutParams relativeLayoutParams, ViewGroup view, int height) {
        relativeLayoutParams.addRule(HomePositionRules.ALIGN_PARENT_LEFT.value);
        relativeLayoutParams.addRule(HomePositionRules.ALIGN_PARENT_RIGHT.value);
        relativeLayoutParams.leftMargin = relativeLayoutParams.rightMargin = (int) view.getContext().getResources().getDimension(R.dimen.article_block_default_view_margin);

        if (blocksHolder.leftHeight >= blocksHolder.rightHeight) {
            alignBelowLeft(relativeLayoutParams);
            blocksHolder.leftHeight += height;
            blocksHolder.rightHeight = blocksHolder.leftHeight;
        } else {
            alignBelowRight(relativeLayoutParams);
            blocksHolder.rightHeight += height;
            blocksHolder.leftHeight = blocksHolder.rightHeight;
        }

        // Becoming the last view of both columns makes every later block, on either side, anchor
        // below this one.
        blocksHolder.leftBlock = view;
        blocksHolder.rightBlock = view;
    }

    @Override
    public void applyTheme() {
        // Themes the container with the Background4 contrast color and the scroller with no
        // contrast color, both from this screen's nav theme.
        super.applyTheme();
        JsonNode navTheme = ThemeHelper.getInstance().getCurrentTheme().getNav(navDoc);
        Themer.applyView("view", blocksHolder.blocksContainer, navTheme, ContrastModeColor.Background4);
        Themer.applyView("view", blocksHolder.scroller, navTheme, null);
    }

    /**
     * Pushes the current nav theme into every held creator and re-themes its view before theming
     * the container and scroller again.
     */
    public void onThemeChanged() {
        JsonNode navTheme = ThemeHelper.getInstance().getCurrentTheme().getNav(navDoc);
        for (BlockCreator<?, ?, ?> block : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            block.withNavThemeDirectives(navTheme)
                    .reThemeBlockView();
        }
        this.applyTheme();
    }

    public void clearViews() {
        // Also removes postView; column state is left as it is because refreshBlocks resets it
        // before laying out again.
        blocksHolder.blocksContainer.removeAllViews();
        blocksHolder.scroller.reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the click listener, which holds a reference to this view and to the nav action.
        blocksHolder.postButton.setOnClickListener(null);
    }

    @Override
    public final BaseNavView.ViewHolder getViewHolder() {
        return blocksHolder;
    }

    /**
     * Each value is passed straight to addRule or removeRule, so it must equal the RelativeLayout
     * rule constant of the same name.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(9),
        ALIGN_PARENT_RIGHT(11),
        LEFT_OF(0),
        RIGHT_OF(1),
        ALIGN_PARENT_TOP(10),
        BELOW(3);

        final int value;

        HomePositionRules(int value) {
            this.value = value;
        }
    }

    /**
     * Column the next block must join after a block flagged to be followed below; NONE means free
     * placement.
     */
    public enum GroupBelowPrevious {NONE, LEFT, RIGHT}

    public final class BlocksHolder extends BaseNavView.ViewHolder {

        protected final ScrollableLayout scroller;
        protected final RelativeLayout blocksContainer;
        protected final ViewGroup postContainer;
        protected final MaterialButton postButton;
        View postView;

        /**
         * Last view placed in each column and used as the BELOW anchor; null means that column is
         * empty.
         */
        ViewGroup leftBlock;
        ViewGroup rightBlock;
        /**
         * Set after a block's layout when the next block must go below it, and cleared by the next
         * tablet block.
         */
        GroupBelowPrevious pendingGroup = GroupBelowPrevious.NONE;

        /**
         * Running sums of height multipliers for each column, compared to choose a side; a full
         * block sets both to the same value.
         */
        int leftHeight = 0;
        int rightHeight = 0;

        public BlocksHolder(View view) {
            super(view);

            scroller = view.findViewById(R.id.scroller);
            blocksContainer = view.findViewById(R.id.blocks_container);
            postContainer = view.findViewById(R.id.post_container);
            postButton = view.findViewById(R.id.post_button);
        }
    }

}
