/*
 * Binds a person cell layout whose root is a LinearLayoutCompat holding an image and three text
 * views. inflate inflates the layout resource and passes it to bind, which checks image, position,
 * subtitle and title in that order and throws a NullPointerException naming the first one missing.
 * getRoot and getRootLayout both return the root unchanged.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import androidx.appcompat.widget.LinearLayoutCompat;
import o.CircleImageView;

public final class CellPersonBinding {
    private final LinearLayoutCompat rootView;
    public final CircleImageView image;
    public final TextView position;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private CellPersonBinding(LinearLayoutCompat rootView, CircleImageView image,
            TextView position, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.position = position;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    public static CellPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellPersonBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // The inflater never attaches the view. It is added only when attachToParent is true,
        // which requires a non-null group.
        View view = inflater.inflate(2131624015, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    public static CellPersonBinding bind(View view) {
        // id tracks the first child not yet found, so the message names it. getResourceName throws
        // if the id is unknown.
        int id = R.id.image;
        CircleImageView image = (CircleImageView) ViewFinder.findChildViewById(view,
                R.id.image);
        if (image != null) {
            TextView position = (TextView) ViewFinder.findChildViewById(view,
                    R.id.position);
            if (position != null) {
                TextView subtitle = (TextView) ViewFinder.findChildViewById(view,
                        R.id.subtitle);
                if (subtitle != null) {
                    TextView title = (TextView) ViewFinder.findChildViewById(view,
                            R.id.title);
                    if (title != null) {
                        // The root is cast only after all four children exist. A root of another
                        // type throws a ClassCastException.
                        return new CellPersonBinding((LinearLayoutCompat) view, image, position, subtitle, title);
                    }
                    id = R.id.title;
                } else {
                    id = R.id.subtitle;
                }
            } else {
                id = R.id.position;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
