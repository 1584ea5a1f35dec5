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
 * A view binding class for the dark autocomplete row layout.
 */
public final class AutocompleteRowDarkBinding {
    private final RootLayout rootView;
    /**
     * A view that corresponds to the id icon from the layout.
     */
    public final ImageView icon;
    /**
     * A view that corresponds to the id text from the layout.
     */
    public final TextView text;

    private AutocompleteRowDarkBinding(RootLayout rootView, ImageView icon,
            TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    public final RootLayout getRootView() {
        return rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates an instance of AutocompleteRowDarkBinding from the provided LayoutInflater
     * without attaching it to a parent.
     */
    public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of AutocompleteRowDarkBinding from the provided LayoutInflater.
     * <p>
     * The inflated view is added to {@code parent} if {@code attachToParent} is true.
     */
    public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Only the layout params come from parent here, because attach is false. Attaching happens
        // through the explicit addView below, so the view is never added twice.
        View root = inflater.inflate(2131623971, parent, false);
        // When attachToParent is true, parent must be non-null or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided View to an instance of AutocompleteRowDarkBinding.
     */
    public static AutocompleteRowDarkBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a failure names the first missing view. Both icon and
        // text must be present for a binding to be returned.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewFinder.findChildView(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.text;
                TextView text = ViewFinder.findChildView(rootView, R.id.text);
                if (text != null) {
                    // A root that is not a RootLayout ends in ClassCastException, not in the
                    // missing-view error.
                    return new AutocompleteRowDarkBinding((RootLayout) rootView, icon, text);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as an exception naming the view, never as a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
