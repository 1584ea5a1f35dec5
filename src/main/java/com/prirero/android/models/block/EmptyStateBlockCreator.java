/*
 * Shows a placeholder block made of an optional image and a title, filled from EmptyStateContent.
 * The image is loaded only when a URL is given, and it is hidden if loading fails. Theming is
 * skipped entirely.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.reckitt.eventapp.R;

import common.ImageLoader;

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {

    /**
     * Returns itself without calling the base theming, so no directives are applied to this block.
     */
    @Override
    public BlockCreator themeBlockView() {
        return this;
    }

    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
            // The failure listener hides the image view, so a broken URL leaves no empty image
            // area.
            ImageLoader.loadImage(getBlockContent().getImageUrl(),
                    viewHolder.emptyStateImage, new ImageLoader.Listener() {
                        @Override
                        public void onLoadingFailed(Exception e) {
                            viewHolder.emptyStateImage.setVisibility(View.GONE);
                        }
                    });
        }
        // With an empty title the text view is not touched and keeps whatever text it already had.
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setText(getBlockContent().getTitleText());
        }
        return this;
    }

    public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(ViewGroup blockView) {
            super(blockView);
            emptyStateImage = (ImageView) blockView.findViewById(R.id.emptyStateImage);
        }

        /**
         * Overrides the title view id with the id of the empty-state text view.
         */
        @Override
        protected int getBlockTitleId() {
            return R.id.emptyStateText;
        }
    }

}
