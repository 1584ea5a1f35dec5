/*
 * Holds one inflated list-row layout and exposes its four required children as fields. Both
 * inflate overloads end in bind, which looks up each child under the root and either builds the
 * binding or throws naming the first child it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.CircleImageView;
import o.ViewFinder;

public final class BlockListRowBinding {
    @NonNull
    public final CircleImageView blockRightImage;
    @NonNull
    public final TextView blockSubtitle;
    @NonNull
    public final TextView blockTitle;
    @NonNull
    public final View colouredSideTag;
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    private BlockListRowBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView blockRightImage, @NonNull TextView blockSubtitle, @NonNull TextView blockTitle, @NonNull View colouredSideTag) {
        this.rootView = rootView;
        this.blockRightImage = blockRightImage;
        this.blockSubtitle = blockSubtitle;
        this.blockTitle = blockTitle;
        this.colouredSideTag = colouredSideTag;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it; false keeps
        // the returned view as the row itself, and attaching is done separately below.
        View view = inflater.inflate(2131623992, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BlockListRowBinding bind(@NonNull View view) {
        // Tracks the id of the first required child that could not be found
        int missingId = R.id.block_right_image;
        // Lookups are nested so each runs only after the previous one succeeded; missingId is
        // advanced just before each, so if the title lookup returns null, missingId is block_title
        // when control falls through to the throw.
        CircleImageView blockRightImage = (CircleImageView) ViewFinder.findChildViewById(view, R.id.block_right_image);
        if (blockRightImage != null) {
            missingId = R.id.block_subtitle;
            TextView blockSubtitle = (TextView) ViewFinder.findChildViewById(view, R.id.block_subtitle);
            if (blockSubtitle != null) {
                missingId = R.id.block_title;
                TextView blockTitle = (TextView) ViewFinder.findChildViewById(view, R.id.block_title);
                if (blockTitle != null) {
                    missingId = R.id.coloured_side_tag;
                    View colouredSideTag = ViewFinder.findChildViewById(view, R.id.coloured_side_tag);
                    if (colouredSideTag != null) {
                        // The root is cast, so a root that is not a RelativeLayout throws
                        // ClassCastException here.
                        return new BlockListRowBinding((RelativeLayout) view, blockRightImage, blockSubtitle, blockTitle, colouredSideTag);
                    }
                }
            }
        }

        // Reached only after a null lookup; turns the numeric id into its readable resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
