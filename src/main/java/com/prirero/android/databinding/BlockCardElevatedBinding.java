package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.ElevatingLayout;

/**
 * A view binding class for the elevated card block layout.
 */
public final class BlockCardElevatedBinding {
    private final ElevatingLayout rootView;
    /**
     * A view that corresponds to the id blockCardLayout from the layout.
     */
    public final LinearLayout blockCardLayout;
    /**
     * A view that corresponds to the id cardBlockPlaceholder from the layout.
     */
    public final ImageView cardBlockPlaceholder;
    /**
     * The root view of the layout.
     */
    public final ElevatingLayout rootCardView;

    private BlockCardElevatedBinding(ElevatingLayout rootView,
            LinearLayout blockCardLayout, ImageView cardBlockPlaceholder,
            ElevatingLayout rootCardView) {
        this.rootView = rootView;
        this.blockCardLayout = blockCardLayout;
        this.cardBlockPlaceholder = cardBlockPlaceholder;
        this.rootCardView = rootCardView;
    }

    public final ElevatingLayout getRootView() {
        return rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates an instance of BlockCardElevatedBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static BlockCardElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of BlockCardElevatedBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static BlockCardElevatedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so parent only shapes layout params. Adding the root is left to
        // the addView call below.
        View root = inflater.inflate(2131623977, parent, false);
        // When attachToParent is true, parent has to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of BlockCardElevatedBinding.
     */
    public static BlockCardElevatedBinding bind(View rootView) {
        int id;
        missingId: {
            // Each lookup first records its id, so the failure names whichever child is missing
            // first. Both children are required.
            id = R.id.blockCardLayout;
            LinearLayout blockCardLayout = ViewFinder.findChildView(rootView, R.id.blockCardLayout);
            if (blockCardLayout != null) {
                id = R.id.cardBlockPlaceholder;
                ImageView cardBlockPlaceholder = ViewFinder.findChildView(rootView, R.id.cardBlockPlaceholder);
                if (cardBlockPlaceholder != null) {
                    // rootCardView and rootView hold the same ElevatingLayout. A root of another
                    // type ends in ClassCastException rather than the missing-view error.
                    ElevatingLayout rootCardView = (ElevatingLayout) rootView;
                    return new BlockCardElevatedBinding((ElevatingLayout) rootView, blockCardLayout, cardBlockPlaceholder, rootCardView);
                }
            } else {
                break missingId;
            }
        }
        // Reached only after a failed child lookup, with id naming that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
