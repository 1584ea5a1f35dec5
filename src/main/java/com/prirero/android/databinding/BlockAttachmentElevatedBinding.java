package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ElevatingLayout;

/**
 * A view binding class for the elevated attachment block layout.
 */
public final class BlockAttachmentElevatedBinding {
    private final ElevatingLayout rootView;

    private BlockAttachmentElevatedBinding(ElevatingLayout rootView) {
        this.rootView = rootView;
    }

    public final ElevatingLayout getRootView() {
        // getRoot() returns this same object, typed only as View.
        return rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates an instance of BlockAttachmentElevatedBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of BlockAttachmentElevatedBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; attaching is done explicitly below.
        View root = inflater.inflate(2131623974, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of BlockAttachmentElevatedBinding.
     */
    public static BlockAttachmentElevatedBinding bind(View rootView) {
        // There are no child views to look up, so this guard and the cast are the only checks. A
        // root of another type throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BlockAttachmentElevatedBinding((ElevatingLayout) rootView);
    }
}
