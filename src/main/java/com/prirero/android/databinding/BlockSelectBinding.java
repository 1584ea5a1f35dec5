/*
 * Holds typed references to the divider, icon and text of an inflated select-block row. inflate
 * inflates the layout detached, optionally adds it to the given parent, and passes the view to
 * bind, which looks up the three children in order and throws a NullPointerException naming the
 * first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class BlockSelectBinding {
    private final RelativeLayout rootView;
    public final View selectBlockDivider;
    public final ImageView selectBlockIcon;
    public final TextView selectBlockText;

    public static BlockSelectBinding bind(View view) {
        // Starts at the divider id so that a missing divider reaches the throw with this id.
        int i = R.id.selectBlockDivider;
        View dividerView = ViewFinder.findChildViewById(view, R.id.selectBlockDivider);
        if (dividerView != null) {
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.selectBlockIcon);
            if (imageView != null) {
                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.selectBlockText);
                if (textView != null) {
                    // A root that is not a RelativeLayout fails here with ClassCastException.
                    return new BlockSelectBinding((RelativeLayout) view, dividerView, imageView, textView);
                }
                i = R.id.selectBlockText;
            } else {
                i = R.id.selectBlockIcon;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view with no further work.
     */
    public final View getRoot() {
        return getRootView();
    }

    public static BlockSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlockSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent requires a non-null viewGroup; inflating detached lets bind receive the
        // row itself.
        View view = layoutInflater.inflate(2131623995, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private BlockSelectBinding(RelativeLayout rootView, View selectBlockDivider, ImageView selectBlockIcon, TextView selectBlockText) {
        this.rootView = rootView;
        this.selectBlockDivider = selectBlockDivider;
        this.selectBlockIcon = selectBlockIcon;
        this.selectBlockText = selectBlockText;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }
}
