/*
 * Builds and themes a feed block for a topic: title, time, expandable description, image or video,
 * attachments, contextual menu, footer and moderator toolbar. setupBlockView fills the views from
 * the block content and its embedded action set. themeBlockView then colours them, either from the
 * high-contrast palette or from per-block theme values read under the keys below. A theme colour
 * falls back to a default when its key is absent or its text is empty. The text-colour pass walks
 * the main layout recursively but skips the inner-block, attachment and moderator-footer
 * containers.
 */
package com.prirero.android.modules.feed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.reckitt.eventapp.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.modules.feed.data.TopicContent;

import internal.ServiceLocator;
import o.RootLayout;

public class TopicBlockCreator extends TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder> {

    /**
     * Fallback passed to parseColor when tinting icons in applyColorToAllImageViewInTheContainer.
     */
    static final String DEFAULT_TRANSPARENT_BACKGROUND_COLOR = "#00000000";
    static final String DEFAULT_WHITE_BACKGROUND_COLOR = "#FFFFFF";
    /**
     * Keys looked up in the block theme by hasThemeColor and getThemeColorOrDefault.
     */
    static final String THEME_BACKGROUND_COLOR_TOPIC_KEY = "background_color_topic";
    static final String THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic";
    static final String THEME_ICON_COLOR_TOPIC_KEY = "icon_color";

    /**
     * Fetched once per creator; applyBackgroundColor reads its current appearance on each call.
     */
    protected ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();

    /**
     * Adds the topic-specific views, each looked up once by id in the constructor from the
     * inflated base layout.
     */
    public static class FeedTopicViewHolder extends TopLevelFeedBlockCreator.FeedViewHolder {

        final TextView tvTime;
        final TextView tvDescription;
        final TextView btnExpand;
        final ImageView contextualMenuIcon;

        public FeedTopicViewHolder(ViewGroup base) {
            super(base);

            tvTime = (TextView) base.findViewById(R.id.tvTime);
            tvDescription = (TextView) base.findViewById(R.id.tvDescription);
            btnExpand = (TextView) base.findViewById(R.id.btnExpand);
            contextualMenuIcon = (ImageView) base.findViewById(R.id.ivContextualMenu);
        }

        /**
         * Id that the base holder uses to locate the block title view.
         */
        @Override
        public int getBlockTitleId() {
            return R.id.tvTitle;
        }
    }


    /**
     * Requires the embedded block data to be a MultipleActionBlockData of TopicContent, because it
     * is cast unchecked below and its actions feed the menu, footer and toolbar.
     */
    @Override
    public TopicBlockCreator setupBlockView() {
        super.setupBlockView();

        // TextUtils.isEmpty is true for null as well as an empty title, so either hides the title
        // view.
        if (TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            setupPaxNameAndFeedChannel(viewHolder.titleView);
        }

        // The text is set whether or not the view is shown, so a hidden time view still holds the
        // current value.
        viewHolder.tvTime.setVisibility(TextUtils.isEmpty(getBlockContent().getTime()) ? View.GONE : View.VISIBLE);
        viewHolder.tvTime.setText(getBlockContent().getTime());

        viewHolder.btnExpand.setText(ServiceLocator.getTrHelper().translate("feed.text_expand"));
        // Layout params are reset before FeedHelper.bindPostImage runs, so the image is bound into
        // views already sized for non-video content.
        updateImageViewLayoutParamsWhenImageContent();
        setupVideoView();

        // isShowFullText is passed along with the expand button and attachment container so
        // placeText can decide how much of the description to show.
        placeText(getBlockContent().getDescription(), viewHolder.tvDescription, viewHolder.btnExpand, viewHolder.llAttachments, getBlockContent().isShowFullText());

        FeedHelper.bindPostImage(
                getBlockContent().getImageUrl(),
                viewHolder.imageLayout,
                viewHolder.imageView,
                getBlockContent().isVideoContent(),
                viewHolder.videoUrlWithPath,
                viewHolder.videoId,
                getBlockContent().getImageAspectRatio());

        addAttachments(viewHolder.llAttachments, getBlockContent().getAttachments());
        MultipleActionBlockData<TopicContent> actionSet = (MultipleActionBlockData<TopicContent>) getBlockInfo().getEmbeddedBlockData();

        // The same contextual-menu list is used here and again in initListeners, so the icon and
        // its tap handler stay in step.
        setupContextualMenu(viewHolder.contextualMenuIcon, actionSet.getActions().getFeedContextualMenu());

        setupSupplementaryImage(viewHolder.supplementaryImage);
        setupFooter(actionSet, viewHolder.llFooterBlock);
        setupModeratorToolbar(viewHolder.moderatorFooter, actionSet.getActions().getModeratorActions());
        applyBottomPadding();
        initListeners(actionSet);
        return this;
    }

    /**
     * Only non-video content is changed: both the player and image views become full width with
     * content height, and the image is centred inside with bounds adjusted to its drawable; for
     * video content the existing params are kept.
     */
    protected void updateImageViewLayoutParamsWhenImageContent() {
        if (!getBlockContent().isVideoContent()){
            viewHolder.playerVideoView.setLayoutParams(new RootLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder.imageView.setLayoutParams(new RootLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.imageView.setAdjustViewBounds(true);
        }
    }

    public void initListeners(MultipleActionBlockData<TopicContent> actionSet) {
        // The lambda captures actionSet, so a tap shows the actions of the block bound at setup
        // time.
        viewHolder.contextualMenuIcon.setOnClickListener(v -> showContextualMenu(v, actionSet.getActions().getFeedContextualMenu()));
    }

    /**
     * Background is set before text and icon colours; the supplementary image is tinted with the
     * same colour as the text.
     */
    @Override
    public TopicBlockCreator themeBlockView() {
        super.themeBlockView();
        viewHolder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        applyBackgroundColor();
        applyTextColor();
        applyActionIconTintColor();
        applySupplementaryTintColor();

        return this;
    }

    public void applyBackgroundColor() {
        // Any appearance other than Default counts as high contrast and takes Background3 (white
        // if unresolved), ignoring the theme key.
        boolean isHighContrastMode = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

        if (isHighContrastMode) {
            viewHolder.mainLayout.setBackgroundColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE));
            return;
        }

        String defaultBackgroundColor = DEFAULT_WHITE_BACKGROUND_COLOR;

        // Example: a theme without background_color_topic, or with it set to "", yields "#FFFFFF",
        // which is also the fallback given to parseColor.
        String hexBackgroundColor = getThemeColorOrDefault(THEME_BACKGROUND_COLOR_TOPIC_KEY, defaultBackgroundColor);
        viewHolder.mainLayout.setBackgroundColor(parseColor(hexBackgroundColor, defaultBackgroundColor));
    }

    public void applyTextColor() {
        int textTopicColor = getTextTopicColor();
        applyColorToAllTextViewInTheMainContainer(viewHolder.mainLayout, textTopicColor);
    }

    public String getThemeColorOrDefault(String colorKey, String defaultColor) {
        // The theme value is used only when hasThemeColor is true, so an empty string never
        // reaches the caller.
        return hasThemeColor(colorKey) ? getBlockData().getBlockTheme().get(colorKey).asText() : defaultColor;
    }

    public boolean hasThemeColor(String colorKey) {
        return getBlockData().getBlockTheme().has(colorKey) && !getBlockData().getBlockTheme().get(colorKey).asText().isEmpty();
    }

    /**
     * Checks presence only, so a key holding an empty string still counts, unlike hasThemeColor.
     */
    @Override
    public boolean hasTextColor() {
        return getBlockData().getBlockTheme().has(THEME_TEXT_COLOR_TOPIC_KEY);
    }

    /**
     * Depth-first walk: nested groups with children are entered, except the three excluded
     * containers, whose text keeps its own colour; every TextView found, subclasses included, gets
     * the colour.
     */
    public void applyColorToAllTextViewInTheMainContainer(final ViewGroup container, int textTopicColor) {
        int childCount = container.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);

            if (view instanceof ViewGroup &&
                    view.getId() != R.id.llInnerBlocks &&
                    view.getId() != R.id.llAttachments &&
                    view.getId() != R.id.llModeratorFooter) {
                ViewGroup someContainer = (ViewGroup) view;

                if (someContainer.getChildCount() > 0) {
                    applyColorToAllTextViewInTheMainContainer((ViewGroup) view, textTopicColor);
                }
            }

            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ColorStateList.valueOf(textTopicColor));
            }

        }
    }

    /**
     * Tints icons in the left and right action rows and in the footer.
     */
    public void applyActionIconTintColor() {
        applyColorToAllImageViewInTheContainer(viewHolder.mLeftActions);
        applyColorToAllImageViewInTheContainer(viewHolder.mRightActions);
        applyColorToAllImageViewInTheContainer(viewHolder.llFooterBlock);
    }

    public void applySupplementaryTintColor() {
        int textTopicColor = getTextTopicColor();
        viewHolder.supplementaryImage.setColorFilter(textTopicColor);
    }

    /**
     * Does nothing unless icon_color is present and non-empty; every nested level re-checks this,
     * then each ImageView at any depth gets the same colour filter.
     */
    public void applyColorToAllImageViewInTheContainer(final ViewGroup container) {
        if (hasThemeColor(THEME_ICON_COLOR_TOPIC_KEY)) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = container.getChildAt(i);

                if (view instanceof ViewGroup) {
                    applyColorToAllImageViewInTheContainer((ViewGroup) view);
                }

                if (view instanceof ImageView) {
                    // Because the key was checked above, the theme value is the string passed
                    // here; the transparent default is only parseColor's second argument.
                    String hexIconColor = getThemeColorOrDefault(THEME_ICON_COLOR_TOPIC_KEY, DEFAULT_TRANSPARENT_BACKGROUND_COLOR);
                    ((ImageView) view).setColorFilter(parseColor(hexIconColor, DEFAULT_TRANSPARENT_BACKGROUND_COLOR));
                }

            }
        }
    }
}
