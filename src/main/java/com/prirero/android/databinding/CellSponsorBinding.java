/*
 * Binds a sponsor cell whose root is a LinearLayoutCompat containing an image and two text views.
 * inflate inflates the layout and calls bind, which finds the image, label and title in that
 * order. If one is missing, it throws a NullPointerException naming that view's resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class CellSponsorBinding {
    private final LinearLayoutCompat rootView;
    /**
     * Same object as rootView, since bind passes the root to both parameters.
     */
    public final LinearLayoutCompat cellMessageLayout;
    public final ImageView imageSender;
    public final TextView label;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private CellSponsorBinding(LinearLayoutCompat rootView, LinearLayoutCompat cellMessageLayout,
            ImageView imageSender, TextView label, TextView title) {
        this.rootView = rootView;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    public final LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    public static CellSponsorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellSponsorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // The view is attached only when attachToParent is true, so group must then be non-null.
        View view = inflater.inflate(2131624016, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    public static CellSponsorBinding bind(View view) {
        // The root is cast before any lookup, so a root of the wrong type fails with a
        // ClassCastException even when every child exists.
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) view;
        // id always names the first missing child, so the exception points to exactly one view.
        int id = R.id.image_sender;
        ImageView imageSender = (ImageView) ViewFinder.findChildViewById(view,
                R.id.image_sender);
        if (imageSender != null) {
            TextView label = (TextView) ViewFinder.findChildViewById(view,
                    R.id.label);
            if (label != null) {
                TextView title = (TextView) ViewFinder.findChildViewById(view,
                        R.id.title);
                if (title != null) {
                    return new CellSponsorBinding(rootLayout, rootLayout, imageSender, label, title);
                }
                id = R.id.title;
            } else {
                id = R.id.label;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
