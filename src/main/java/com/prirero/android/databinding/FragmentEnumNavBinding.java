/*
 * Binds a layout whose ScrollView root wraps a LinearLayout and exposes that root both as the root
 * view and as scroller. inflate inflates detached, optionally adds the view to the parent, and
 * hands it to bind, which requires only the content child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class FragmentEnumNavBinding {
    private final ScrollView rootView;
    public final LinearLayout content;
    public final ScrollView scroller;

    public final View getRoot() {
        return getRootScrollView();
    }

    private FragmentEnumNavBinding(ScrollView rootView, LinearLayout content, ScrollView scroller) {
        this.rootView = rootView;
        this.content = content;
        this.scroller = scroller;
    }

    public final ScrollView getRootScrollView() {
        return rootView;
    }

    public static FragmentEnumNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEnumNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the view is then added to
        // it.
        View view = inflater.inflate(2131624107, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the resource when content is absent; the root must be a
     * ScrollView or the cast below fails.
     */
    public static FragmentEnumNavBinding bind(View view) {
        LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(view,
                R.id.content);
        if (content == null) {
            String resourceName = view.getResources().getResourceName(R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view is also the scroller.
        ScrollView scroller = (ScrollView) view;
        return new FragmentEnumNavBinding(scroller, content, scroller);
    }
}
