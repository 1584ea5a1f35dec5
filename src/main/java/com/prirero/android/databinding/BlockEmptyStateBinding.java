package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;

/**
 * A view binding class for the empty state block layout.
 */
public final class BlockEmptyStateBinding {
    private final RootLayout rootView;
    /**
     * A view that corresponds to the id emptyStateImage from the layout.
     */
    public final ImageView emptyStateImage;
    /**
     * A view that corresponds to the id emptyStateText from the layout.
     */
    public final TextView emptyStateText;

    private BlockEmptyStateBinding(RootLayout rootView, ImageView emptyStateImage,
            TextView emptyStateText) {
        this.rootView = rootView;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateText = emptyStateText;
    }

    public final RootLayout getRootView() {
        return rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates an instance of BlockEmptyStateBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static BlockEmptyStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of BlockEmptyStateBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static BlockEmptyStateBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false, so it supplies layout params only. Attaching
        // is left to the explicit addView below.
        View root = inflater.inflate(2131623979, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of BlockEmptyStateBinding.
     */
    public static BlockEmptyStateBinding bind(View rootView) {
        int id;
        // id records the lookup in progress, so the exception reports the first missing child.
        // Both emptyStateImage and emptyStateText are required.
        missingId: {
            id = R.id.emptyStateImage;
            ImageView emptyStateImage = ViewFinder.findChildView(rootView, R.id.emptyStateImage);
            if (emptyStateImage != null) {
                id = R.id.emptyStateText;
                TextView emptyStateText = ViewFinder.findChildView(rootView, R.id.emptyStateText);
                if (emptyStateText != null) {
                    // The root must be a RootLayout, or the cast throws ClassCastException.
                    return new BlockEmptyStateBinding((RootLayout) rootView, emptyStateImage, emptyStateText);
                }
            } else {
                break missingId;
            }
        }
        // Reached only when a lookup returned null, so id names the absent view rather than a
        // later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
