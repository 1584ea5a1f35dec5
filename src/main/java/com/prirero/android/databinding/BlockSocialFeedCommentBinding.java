/*
 * Binds the block_social_feed_comment layout, whose root is an ElevatedLayout. It holds eleven
 * child views: expand button, center guideline, comment image, profile image, three action and
 * attachment containers, and four text views. inflate inflates the layout detached and optionally
 * adds it to a parent, then hands the root to bind. bind looks the children up one by one in
 * declaration order and stops at the first that is absent, reporting its resource name in a
 * NullPointerException. Only a complete set of eleven reaches the private constructor, so a
 * returned binding never holds a null child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.CircleImageView;
import o.CommentImageView;
import o.ElevatedLayout;
import androidx.constraintlayout.widget.Guideline;
import o.ViewFinder;

/**
 * A view binding class for the block_social_feed_comment view.
 */
public final class BlockSocialFeedCommentBinding {
    /**
     * Button to expand the comment
     */
    public final TextView btnExpand;

    /**
     * Center guideline
     */
    public final Guideline gCenter;

    /**
     * Image view for the comment image
     */
    public final CommentImageView ivCommentImage;

    /**
     * The profile image view
     */
    public final CircleImageView ivProfile;

    /**
     * Linear layout holding the attachments of a comment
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
     * The textview of the comment itself
     */
    public final TextView tvComment;

    /**
     * The TextView holding additional information of the comment
     */
    public final TextView tvInfo;

    /**
     * The textview of the name
     */
    public final TextView tvName;

    /**
     * The TextView of the time
     */
    public final TextView tvTime;

    /**
     * A custom view housing the comment view.
     */
    private final ElevatedLayout rootView;

    /**
     * Parameter order must match the call at the end of bind exactly. Several parameters share a
     * type (three LinearLayouts, four TextViews), so swapping two of them would compile and
     * silently bind the wrong views.
     */
    private BlockSocialFeedCommentBinding(ElevatedLayout rootView, TextView btnExpand,
                                          Guideline gCenter, CommentImageView ivCommentImage, CircleImageView ivProfile,
                                          LinearLayout llAttachments, LinearLayout llLeftActions, LinearLayout llRightActions,
                                          TextView tvComment, TextView tvInfo, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.gCenter = gCenter;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llAttachments = llAttachments;
        this.llLeftActions = llLeftActions;
        this.llRightActions = llRightActions;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvTime = tvTime;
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
    public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent: layout params from a container are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the ElevatedLayout root, not the
        // parent. When attachToParent is true the root is added afterwards, and a null parent
        // makes addView throw.
        View view = inflater.inflate(R.layout.block_social_feed_comment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup result is cast to its declared type, and the root is cast to ElevatedLayout. A
     * view with a matching id but a different class throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public static BlockSocialFeedCommentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Any break skips the constructor call and lands on the error path with id set to the
        // first absent child. Example: if only tvTime is missing, the ten earlier lookups succeed
        // and tvTime's id is reported.
        missingId: {
            TextView btnExpand = (TextView) ViewFinder.findChildViewById(rootView, R.id.btnExpand);
            if (btnExpand == null) {
                id = R.id.btnExpand;
                break missingId;
            }

            // The guideline has no content of its own but is still required; a layout without
            // gCenter fails binding like any other missing child.
            Guideline gCenter = (Guideline) ViewFinder.findChildViewById(rootView, R.id.gCenter);
            if (gCenter == null) {
                id = R.id.gCenter;
                break missingId;
            }

            // The comment image must be present even when a comment has no image. Hiding it is
            // left to callers, since binding requires the view to exist.
            CommentImageView ivCommentImage = (CommentImageView) ViewFinder.findChildViewById(rootView,
                    R.id.ivCommentImage);
            if (ivCommentImage == null) {
                id = R.id.ivCommentImage;
                break missingId;
            }

            // The profile picture is looked up as a CircleImageView; an ordinary ImageView with
            // this id would fail the cast.
            CircleImageView ivProfile = (CircleImageView) ViewFinder.findChildViewById(rootView, R.id.ivProfile);
            if (ivProfile == null) {
                id = R.id.ivProfile;
                break missingId;
            }

            // The three LinearLayout lookups (attachments, left actions, right actions) are
            // checked in that order, which decides which id is reported when several are absent.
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

            // The four text views are resolved last, in field order: comment, info, name, time.
            TextView tvComment = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvComment);
            if (tvComment == null) {
                id = R.id.tvComment;
                break missingId;
            }

            TextView tvInfo = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvInfo);
            if (tvInfo == null) {
                id = R.id.tvInfo;
                break missingId;
            }

            TextView tvName = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                id = R.id.tvName;
                break missingId;
            }

            // Final lookup: passing this check means every required child was found.
            TextView tvTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvTime);
            if (tvTime == null) {
                id = R.id.tvTime;
                break missingId;
            }

            // The root is cast only after all children are found, so a wrong root type surfaces
            // only when the layout is otherwise complete.
            return new BlockSocialFeedCommentBinding((ElevatedLayout) rootView, btnExpand, gCenter,
                    ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
                    tvInfo, tvName, tvTime);
        }
        // The reported name is the full resource name of the id that broke out, giving the message
        // a readable view name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
