/*
 * Binds the block_social_feed_topic layout, an ElevatedLayout root with nine required children: an
 * expand button, a center guideline, a banner image, three LinearLayout containers and three text
 * views. inflate inflates the layout and, when asked, attaches it to a parent before calling bind.
 * bind resolves the children in declaration order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first absent id. Several ids (btnExpand,
 * gCenter, llAttachments, the action layouts, tvTime) match the comment layout's, so both bindings
 * look for the same names in their own roots.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ElevatedLayout;
import androidx.constraintlayout.widget.Guideline;
import o.ViewFinder;

/**
 * A view binding class for the block_social_feed_topic view.
 */
public final class BlockSocialFeedTopicBinding {
    /**
     * Button to expand the topic
     */
    public final TextView btnExpand;

    /**
     * Center guideline
     */
    public final Guideline gCenter;

    /**
     * Imageview to display the banner for the topic.
     */
    public final ImageView ivTopicBanner;

    /**
     * The linear layout displaying the topic attachments
     */
    public final LinearLayout llAttachments;

    /**
     * Linear layout for the left hand side actions.
     */
    public final LinearLayout llLeftActions;

    /**
     * Linear layout for the right hand side actions.
     */
    public final LinearLayout llRightActions;

    /**
     * TextView displaying the description of the topic.
     */
    public final TextView tvDescription;

    /**
     * TextView displaying the time.
     */
    public final TextView tvTime;

    /**
     * TextView displaying the title of the topic.
     */
    public final TextView tvTitle;

    /**
     * A custom view housing the topic view.
     */
    private final ElevatedLayout rootView;

    /**
     * Only bind constructs this, and only after every lookup succeeded. Arguments of the same type
     * (three LinearLayouts, three TextViews) must keep this order, because a swap would still
     * compile.
     */
    private BlockSocialFeedTopicBinding(ElevatedLayout rootView, TextView btnExpand,
                                        Guideline gCenter, ImageView ivTopicBanner, LinearLayout llAttachments,
                                        LinearLayout llLeftActions, LinearLayout llRightActions, TextView tvDescription,
                                        TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.gCenter = gCenter;
        this.ivTopicBanner = ivTopicBanner;
        this.llAttachments = llAttachments;
        this.llLeftActions = llLeftActions;
        this.llRightActions = llRightActions;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public ElevatedLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload without a parent: the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the topic root itself for bind to cast.
        // attachToParent true adds it manually and requires a non-null parent.
        View view = inflater.inflate(R.layout.block_social_feed_topic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A child found under the right id but of the wrong class, or a root that isn't an
     * ElevatedLayout, throws ClassCastException from the casts below.
     */
    @NonNull
    public static BlockSocialFeedTopicBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Leaving the block by break skips the constructor. Example: with ivTopicBanner and
        // tvTitle both absent, the banner is checked earlier and its id is reported.
        missingId: {
            TextView btnExpand = (TextView) ViewFinder.findChildViewById(rootView, R.id.btnExpand);
            if (btnExpand == null) {
                id = R.id.btnExpand;
                break missingId;
            }

            // The guideline is required like any content view; its absence fails binding.
            Guideline gCenter = (Guideline) ViewFinder.findChildViewById(rootView, R.id.gCenter);
            if (gCenter == null) {
                id = R.id.gCenter;
                break missingId;
            }

            // The banner is typed as a plain ImageView, so any ImageView subclass with this id is
            // accepted.
            ImageView ivTopicBanner = (ImageView) ViewFinder.findChildViewById(rootView, R.id.ivTopicBanner);
            if (ivTopicBanner == null) {
                id = R.id.ivTopicBanner;
                break missingId;
            }

            // The three LinearLayout containers are checked in the order attachments, left
            // actions, right actions.
            LinearLayout llAttachments = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.llAttachments);
            if (llAttachments == null) {
                id = R.id.llAttachments;
                break missingId;
            }

            LinearLayout llLeftActions = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.llLeftActions);
            if (llLeftActions == null) {
                id = R.id.llLeftActions;
                break missingId;
            }

            LinearLayout llRightActions = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.llRightActions);
            if (llRightActions == null) {
                id = R.id.llRightActions;
                break missingId;
            }

            // The three text views come last, in the order description, time, title.
            TextView tvDescription = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription == null) {
                id = R.id.tvDescription;
                break missingId;
            }

            TextView tvTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvTime);
            if (tvTime == null) {
                id = R.id.tvTime;
                break missingId;
            }

            // Passing this last check guarantees that all nine children are non-null.
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            // The root cast happens only once every child has been found.
            return new BlockSocialFeedTopicBinding((ElevatedLayout) rootView, btnExpand, gCenter,
                    ivTopicBanner, llAttachments, llLeftActions, llRightActions, tvDescription, tvTime,
                    tvTitle);
        }
        // id is always set on this path, because only a break reaches it; it resolves to the full
        // resource name used in the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
