/*
 * Renders a list-row block: a title, a subtitle, a right-hand image and a coloured side tag.
 * setupBlockView fills in the text and the image, and themeBlockView then applies the directives
 * and hides an empty subtitle. Because theming reads the subtitle text that setup wrote, setup has
 * to run first.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.reckitt.eventapp.R;
import com.prirero.android.helpers.Themer;

import common.ImageLoader;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {

    @Override
    public ListRowBlockCreator setupBlockView() {
        super.setupBlockView();

        viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        // Unlike the other creators, this one loads the rendered URI with no empty check.
        ImageLoader.loadImage(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView);

        return this;
    }

    @Override
    public ListRowBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode directives = getBlockDirectives();

        Themer.applyText("subtitle", viewHolder.subtitleView, directives, null);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directives);
        // The side tag has no content of its own; its look comes only from the "side_tag_view"
        // directives.
        Themer.applyView("side_tag_view", viewHolder.colouredSideTagView, directives, null);

        // This reads the text that is now on the view, after optionalRender, so a subtitle that
        // renders to an empty string is hidden as well.
        if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }

        // Centres the title vertically in the row.
        viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);

        return this;
    }

    public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final ImageView rightImageView;
        final View colouredSideTagView;

        public ListRowBlockViewHolder(@NonNull final ViewGroup blockView) {
            super(blockView);
            subtitleView = blockView.findViewById(R.id.block_subtitle);
            rightImageView = blockView.findViewById(R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
        }
    }
}
