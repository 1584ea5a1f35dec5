package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ElevatingLayout;

/**
 * A view binding class for the elevating container block layout.
 */
public final class BlockElevatingContainerBinding {
    private final ElevatingLayout rootView;

    private BlockElevatingContainerBinding(ElevatingLayout rootView) {
        this.rootView = rootView;
    }

    public final ElevatingLayout getRootView() {
        return rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates an instance of BlockElevatingContainerBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static BlockElevatingContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of BlockElevatingContainerBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static BlockElevatingContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching happens only through addView below, with parent otherwise
        // just supplying layout params.
        View root = inflater.inflate(2131623978, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of BlockElevatingContainerBinding.
     */
    public static BlockElevatingContainerBinding bind(View rootView) {
        // This guard and the cast are the only checks because no child views are looked up. A root
        // of another type throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BlockElevatingContainerBinding((ElevatingLayout) rootView);
    }
}
