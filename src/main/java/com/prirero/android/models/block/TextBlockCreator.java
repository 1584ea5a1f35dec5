/*
 * Renders a text block: title, optional subtitle and body, a title image, and left and right
 * images. Setup fills in or hides each part. Theming styles them and then posts a pass that trims
 * text lines to fit the block height. adjustViewHeight grows elevated blocks taller than single
 * height.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.reckitt.eventapp.R;
import com.prirero.android.helpers.Themer;

import androidx.core.view.ViewCompat;
import o.CircleImageView;
import common.ImageLoader;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {


    @Override
    public TextBlockCreator setupBlockView() {

        super.setupBlockView();

        // The empty check is made on the raw subtitle, while the text that gets shown is the
        // rendered one.
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }

        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }

        // Only blocks that have actions get the click accessibility delegate on the text layout.
        if( getActions() != null ) {
            ViewCompat.setAccessibilityDelegate(viewHolder.textsLayout, accessibilityClickDelegate);
        }

        if (getBlockContent().getTitleImageUri() != null) {
            ImageLoader.loadImage(optionalRender(getBlockContent().getTitleImageUri()), viewHolder.titleImageView);
        }

        // A side image is shown only when its URI is non-null and also renders to a non-empty
        // string; in every other case it is set to GONE.
        if (getBlockContent().getLeftImageUri() != null) {
            String imageUri = optionalRender(getBlockContent().getLeftImageUri());
            if (!TextUtils.isEmpty(imageUri)){
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageUri, viewHolder.leftImageView);
            } else {
                viewHolder.leftImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.leftImageView.setVisibility(View.GONE);
        }

        if (getBlockContent().getRightImageUri() != null) {
            String imageUri = optionalRender(getBlockContent().getRightImageUri());
            if (!TextUtils.isEmpty(imageUri)){
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageUri, viewHolder.rightImageView);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Runs inside post() so that line counts and block height are read after layout has measured
     * the views. The height of each text is estimated as its line count times its text size.
     */
    private void setTextViewsLines() {
        viewHolder.getBlockView().post(() -> {
            float titleTextSize = viewHolder.titleView.getTextSize();
            float subtitleTextSize = viewHolder.subtitleView.getTextSize();
            float bodyTextSize = viewHolder.bodyView.getTextSize();

            int titleLines = viewHolder.titleView.getLineCount();
            int subtitleLines = viewHolder.subtitleView.getLineCount();
            int bodyLines = viewHolder.bodyView.getLineCount();

            float allTextsHeight = titleLines * titleTextSize + subtitleLines * subtitleTextSize + bodyLines * bodyTextSize;
            float blockHeight = viewHolder.getBlockView().getHeight();

            float textsShrinkFactor = 1;
            if (!isSingleHeightBlock()) {
                textsShrinkFactor = 1.4f;
            }

            // The margin is 8 × shrink factor × title start padding. For example, a padding of 2
            // on a taller-than-single block gives 8 × 1.4 × 2 = 22.4.
            final float CONTENT_PADDING = 8;
            float contentMargins = CONTENT_PADDING * textsShrinkFactor * viewHolder.titleView.getPaddingStart();

            int newBodyLines = bodyLines;
            int newSubtitleLines = subtitleLines;
            int newTitleLines = titleLines;

            // drop lines from body first, then subtitle, then title, until the texts fit
            while (true) {
                if (allTextsHeight <= (blockHeight - contentMargins))  {
                    break;
                }
                if (newBodyLines > 1) {
                    allTextsHeight -= bodyTextSize;
                    newBodyLines--;
                } else if (newSubtitleLines > 1) {
                    allTextsHeight -= subtitleTextSize;
                    newSubtitleLines--;
                } else if (newTitleLines > 1) {
                    allTextsHeight -= titleTextSize;
                    newTitleLines--;
                } else {
                    // The loop stops once every text is down to one line, even if the texts still
                    // overflow.
                    break;
                }
            }

            // Lines and ellipsizing are set only on views whose count changed, so texts that fit
            // keep their natural height.
            if (titleLines != newTitleLines) {
                viewHolder.titleView.setLines(newTitleLines);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (subtitleLines != newSubtitleLines) {
                viewHolder.subtitleView.setLines(newSubtitleLines);
                viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (bodyLines != newBodyLines) {
                viewHolder.bodyView.setLines(newBodyLines);
                viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }

    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();

        // additional height adjusting for elevated blocks
        if (elevated && getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
            ViewGroup viewGroup = viewHolder.getBlockView();
            // ...and specially for text blocks (raw adjusting, rough estimates)
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewGroup.getChildAt(0).getLayoutParams();

            // dimension resource id of the elevated container's margin
            int shadow = (int) viewHolder.itemView.getContext().getResources().getDimension(2131165289);

            // The child's height is scaled by the multiplier, and (shadow / 2 * 2) per added unit
            // is included. Integer division rounds an odd shadow down: for example, shadow 9 gives
            // 8, and height 100 with multiplier 2 becomes 100×2 + 8×1 = 208.
            int heightMultiplier = getViewHeight().getHeightMultiplier();

            lp.height = lp.height * heightMultiplier + (shadow / 2 * 2 * (heightMultiplier - 1));
        }

        return this;
    }

    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode directives = getBlockDirectives();

        Themer.applyText("subtitle", viewHolder.subtitleView, directives, null);
        Themer.applyText("body", viewHolder.bodyView, directives, null);

        Themer.applyImageView("title_image", viewHolder.titleImageView, directives);
        Themer.applyImageView("left_image_view", viewHolder.leftImageView, directives);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directives);

        Themer.applyView("side_tag_view", viewHolder.colouredSideTagView, directives, null);

        // Called last, so the line trimming sees the text sizes set by the themed directives.
        setTextViewsLines();

        return this;
    }

    /**
     * Holds the extra views for the text block, looked up once by id.
     */
    public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final CircleImageView leftImageView;
        final CircleImageView rightImageView;

        final View colouredSideTagView;
        /**
         * Receives the accessibility click delegate when the block has actions.
         */
        final LinearLayout textsLayout;

        public TextBlockViewHolder(@NonNull ViewGroup blockView) {
            super(blockView);
            subtitleView = blockView.findViewById(R.id.block_subtitle);
            bodyView = blockView.findViewById(R.id.block_body);
            titleImageView = blockView.findViewById(R.id.block_title_image);
            leftImageView = blockView.findViewById(R.id.block_left_image);
            rightImageView = blockView.findViewById(R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
            textsLayout = blockView.findViewById(R.id.llTexts);
        }
    }
}
