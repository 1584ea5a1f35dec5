/*
 * Renders a single round image block from ImageContent. Setup sets the accessibility description
 * and loads the image, and theming then styles the image view with the "image_view" directives.
 * Click handling comes from OldBlockCreator.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.reckitt.eventapp.R;
import com.prirero.android.helpers.Themer;

import o.CircleImageView;
import common.ImageLoader;

public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {

    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();
        // The description is passed through optionalRender, like the URI below, before it is set
        // on the view.
        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));
        String imageUri = optionalRender(getBlockContent().getImageUri());
        // The check is made on the rendered URI, so a template that renders to an empty string
        // skips loading and leaves any previous image in place.
        if (!TextUtils.isEmpty(imageUri)){
            ImageLoader.loadImage(imageUri, viewHolder.imageView);
        }
        return this;
    }

    @Override
    public ImageBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode directives = getBlockDirectives();
        Themer.applyImageView("image_view", viewHolder.imageView, directives);

        return this;
    }

    public static class ImageBlockViewHolder extends BlockCreator.BlockViewHolder {
        final CircleImageView imageView;

        public ImageBlockViewHolder(@NonNull ViewGroup blockView) {
            super(blockView);
            imageView = blockView.findViewById(R.id.block_image);
        }
    }

}
