package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.reckitt.eventapp.R;

import o.VideoPlayerView;
import o.ViewFinder;

/**
 * A view binding class for the attachment content block layout.
 */
public final class BlockAttachmentContentBinding {
    private final RelativeLayout rootView;
    /**
     * A view that corresponds to the id btnRemove from the layout.
     */
    public final Button btnRemove;
    /**
     * A view that corresponds to the id ivCamera from the layout.
     */
    public final ImageView ivCamera;
    /**
     * A view that corresponds to the id ivGallery from the layout.
     */
    public final ImageView ivGallery;
    /**
     * A view that corresponds to the id ivImage from the layout.
     */
    public final ImageView ivImage;
    /**
     * A view that corresponds to the id llPreview from the layout.
     */
    public final LinearLayout llPreview;
    /**
     * A view that corresponds to the id pvVideo from the layout.
     */
    public final VideoPlayerView pvVideo;
    /**
     * A view that corresponds to the id rlCamera from the layout.
     */
    public final RelativeLayout rlCamera;
    /**
     * A view that corresponds to the id rlGallery from the layout.
     */
    public final RelativeLayout rlGallery;
    /**
     * A view that corresponds to the id rlPicker from the layout.
     */
    public final RelativeLayout rlPicker;

    private BlockAttachmentContentBinding(RelativeLayout rootView, Button btnRemove,
            ImageView ivCamera, ImageView ivGallery, ImageView ivImage,
            LinearLayout llPreview, VideoPlayerView pvVideo,
            RelativeLayout rlCamera, RelativeLayout rlGallery,
            RelativeLayout rlPicker) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.ivCamera = ivCamera;
        this.ivGallery = ivGallery;
        this.ivImage = ivImage;
        this.llPreview = llPreview;
        this.pvVideo = pvVideo;
        this.rlCamera = rlCamera;
        this.rlGallery = rlGallery;
        this.rlPicker = rlPicker;
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates an instance of BlockAttachmentContentBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static BlockAttachmentContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of BlockAttachmentContentBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static BlockAttachmentContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets it supply layout params only. Adding stays
        // with addView below, so the root is attached at most once.
        View root = inflater.inflate(2131623973, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of BlockAttachmentContentBinding.
     */
    public static BlockAttachmentContentBinding bind(View rootView) {
        int id;
        // Lookups run in field order from btnRemove to rlPicker, and id is updated before each
        // one. The exception names the first absent view, even if later ones are missing as well.
        // All nine must exist for a binding to be returned.
        missingId: {
            id = R.id.btnRemove;
            Button btnRemove = ViewFinder.findChildView(rootView, R.id.btnRemove);
            if (btnRemove != null) {
                id = R.id.ivCamera;
                ImageView ivCamera = ViewFinder.findChildView(rootView, R.id.ivCamera);
                if (ivCamera != null) {
                    id = R.id.ivGallery;
                    ImageView ivGallery = ViewFinder.findChildView(rootView, R.id.ivGallery);
                    if (ivGallery != null) {
                        id = R.id.ivImage;
                        ImageView ivImage = ViewFinder.findChildView(rootView, R.id.ivImage);
                        if (ivImage != null) {
                            id = R.id.llPreview;
                            LinearLayout llPreview = ViewFinder.findChildView(rootView, R.id.llPreview);
                            if (llPreview != null) {
                                id = R.id.pvVideo;
                                VideoPlayerView pvVideo = ViewFinder.findChildView(rootView, R.id.pvVideo);
                                if (pvVideo != null) {
                                    id = R.id.rlCamera;
                                    RelativeLayout rlCamera = ViewFinder.findChildView(rootView, R.id.rlCamera);
                                    if (rlCamera != null) {
                                        id = R.id.rlGallery;
                                        RelativeLayout rlGallery = ViewFinder.findChildView(rootView, R.id.rlGallery);
                                        if (rlGallery != null) {
                                            id = R.id.rlPicker;
                                            RelativeLayout rlPicker = ViewFinder.findChildView(rootView, R.id.rlPicker);
                                            if (rlPicker != null) {
                                                // The root itself must be a RelativeLayout. Any
                                                // other type throws ClassCastException instead of
                                                // the missing-view error.
                                                return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera, ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        // This is reached by the break after btnRemove or by falling out of the nested checks.
        // Either way, id holds the lookup that failed. For example, with ivImage absent the
        // message ends in the resource name of R.id.ivImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
