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
 * A view binding class for the card block layout.
 */
public final class BlockCardBinding {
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

    private BlockCardBinding(ElevatingLayout rootView, LinearLayout blockCardLayout,
            ImageView cardBlockPlaceholder, ElevatingLayout rootCardView) {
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
     * Inflates an instance of BlockCardBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static BlockCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of BlockCardBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static BlockCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that addView below is the single place the root joins parent.
        View root = inflater.inflate(2131623976, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of BlockCardBinding.
     */
    public static BlockCardBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup, so the thrown message names the first missing child.
            // blockCardLayout is checked before cardBlockPlaceholder.
            id = R.id.blockCardLayout;
            LinearLayout blockCardLayout = ViewFinder.findChildView(rootView, R.id.blockCardLayout);
            if (blockCardLayout != null) {
                id = R.id.cardBlockPlaceholder;
                ImageView cardBlockPlaceholder = ViewFinder.findChildView(rootView, R.id.cardBlockPlaceholder);
                if (cardBlockPlaceholder != null) {
                    // rootCardView is the same object as rootView. Both fields and getRootView()
                    // expose one ElevatingLayout, and the cast fails for any other root type.
                    ElevatingLayout rootCardView = (ElevatingLayout) rootView;
                    return new BlockCardBinding((ElevatingLayout) rootView, blockCardLayout, cardBlockPlaceholder, rootCardView);
                }
            } else {
                break missingId;
            }
        }
        // Only reached when a child lookup returned null, and id still holds that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
